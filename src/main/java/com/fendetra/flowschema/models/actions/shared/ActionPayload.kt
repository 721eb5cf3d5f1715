package com.fendetra.flowschema.models.actions.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.Serializable

@Serializable(with = ActionPayloadSerializer::class)
interface ActionPayload {
    /**
     * Resolves this payload against the given localizations, locale and values. Failures surface as
     * ProcessingError.Fatal.
     */
    @Throws(ProcessingError.Fatal::class)
    fun compiled(
        localizations: Map<String, Map<String, String>>,
        locale: Locale,
        values: Map<String, TypedValue>
    ): ActionPayload
}
