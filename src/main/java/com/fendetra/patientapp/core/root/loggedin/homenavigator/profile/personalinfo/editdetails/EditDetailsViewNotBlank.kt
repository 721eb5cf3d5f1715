/*
 * Returns true when the string has at least one non-whitespace character, so " " gives false.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Function

class EditDetailsViewNotBlank(private val view: EditDetailsView) : Function<String, Boolean> {
    override fun apply(t: String) = !t.isBlank()
}
