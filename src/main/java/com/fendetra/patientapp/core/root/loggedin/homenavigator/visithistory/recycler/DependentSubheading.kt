/*
 * Byline data for a dependent's visit. The item view shows only the first name and does not use
 * fullname.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

data class DependentSubheading(
    val firstname: String,
    val fullname: String
) : PatientNameSubheading()
