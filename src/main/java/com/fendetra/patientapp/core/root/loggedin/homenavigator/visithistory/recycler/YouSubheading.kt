/*
 * A PatientNameSubheading case with no fields, compared by identity.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object YouSubheading : PatientNameSubheading()
