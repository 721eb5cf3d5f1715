/*
 * Three optional text lines for one lab entry; each may be null.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

data class LabViewModel(
    val headerText: String?,
    val locationText: String?,
    val reasonText: String?
)
