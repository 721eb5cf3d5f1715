/*
 * Builds a display name from an optional provider profile by joining its title and last name. It
 * yields absent when the optional is empty or either part is null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object ProviderFullNameFunction : Function<Optional<*>, Any?> {
    override fun apply(optional: Optional<*>): Any? {
        val provider = optional.orNull() as UIProviderProfile?
        return when {
            // The two parts are joined with no separator, so the title "Dr." and the last name
            // "Lee" give "Dr.Lee".
            optional.isPresent && provider?.title != null && provider.lastName != null -> (provider.title + provider.lastName).asOptional()
            else -> Optional.absent<String>()
        }
    }
}
