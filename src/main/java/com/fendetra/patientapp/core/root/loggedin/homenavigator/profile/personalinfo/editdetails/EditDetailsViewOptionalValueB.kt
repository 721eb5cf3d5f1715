/*
 * Returns the value held by a Guava Optional, so callers must only pass Optionals that have a
 * value.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.google.common.base.Optional
import io.reactivex.functions.Function

class EditDetailsViewOptionalValueB : Function<Optional<*>, Any?> {
    override fun apply(it: Optional<*>) = it.get()
}
