/*
 * Single shared byline case. For this case the item view empties the byline text and hides it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

object NoSubheading : PatientNameSubheading()
