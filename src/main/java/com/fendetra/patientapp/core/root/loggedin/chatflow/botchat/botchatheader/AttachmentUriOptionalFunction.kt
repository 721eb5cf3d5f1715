/*
 * Maps a pair whose first element is a provider profile to that provider's attachment URI, wrapped
 * as an optional.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

import kotlin.Pair

object AttachmentUriOptionalFunction : Function<Pair<*, *>, Any> {
    override fun apply(t: Pair<*, *>): Any {
        // The first element must be a UIProviderProfile, or this cast throws ClassCastException.
        val provider = t.first as UIProviderProfile
        return provider.attachmentUri.asOptional()
    }
}
