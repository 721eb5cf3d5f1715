/*
 * Holds the given Resources as a plain public field for Java access.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.content.res.Resources

class InScrollViewModelAdapter(@JvmField val resources: Resources) {

}
