/*
 * Sealed root of the byline choices. The item view branches on NoSubheading, DependentSubheading
 * and YouSubheading.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

sealed class PatientNameSubheading
