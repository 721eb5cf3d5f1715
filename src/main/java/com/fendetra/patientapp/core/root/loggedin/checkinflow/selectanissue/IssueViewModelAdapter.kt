/*
 * Holds the Resources it receives; the builder's module provides one per scope.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import android.content.res.Resources

class IssueViewModelAdapter(val resources: Resources) {

}
