/*
 * Keeps a Resources instance and declares no other members.
 */
package com.fendetra.patientapp.core.components.careplan.relatedvisits

import android.content.res.Resources

class RelatedVisitsItemViewModelAdapter constructor(
    val resources: Resources
)
