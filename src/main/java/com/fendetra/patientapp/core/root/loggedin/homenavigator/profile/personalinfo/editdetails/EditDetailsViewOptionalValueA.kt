/*
 * Unwraps a Guava Optional to its value; Guava's get() throws if the Optional is absent.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.google.common.base.Optional
import io.reactivex.functions.Function

class EditDetailsViewOptionalValueA : Function<Optional<*>, Any?> {
    override fun apply(it: Optional<*>) = it.get()
}
