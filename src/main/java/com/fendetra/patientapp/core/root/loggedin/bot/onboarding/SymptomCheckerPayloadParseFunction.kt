/*
 * Parses a JSON element with SymptomCheckerPayload.fromJsonElement and wraps the parsed payload in
 * an Optional through asOptional.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.google.common.base.Optional
import com.google.gson.JsonElement
import com.fendetra.patientapp.core.network.model.SymptomCheckerPayload
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object SymptomCheckerPayloadParseFunction : Function<JsonElement, Optional<SymptomCheckerPayload>> {
    override fun apply(json: JsonElement): Optional<SymptomCheckerPayload> {
        return SymptomCheckerPayload.fromJsonElement(json).asOptional()
    }
}
