/*
 * Installs the state-serialization adapters on a caller-supplied GsonBuilder. It must run before
 * the builder's create(), because a Gson that is already built doesn't see later registrations.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.GsonBuilder
import com.fendetra.patientapp.core.network.model.LocalDateIso

object StateTypeAdapters {

    fun registerTypeAdapters(
        gsonBuilder: GsonBuilder,
    ) {
        with(gsonBuilder) {
            listOf(
                OptionalTypeAdapterFactory(),
                OptionalNullableTypeAdapterFactory(),
                DateTimeTypeAdapterFactory(),
                LocalDateTypeAdapterFactory(),
                EncounterEventTypeAdapterFactory(),
                ProviderProfileTypeAdapterFactory(),
                UriTypeAdapterFactory(),
                BasePlanLegacyTypeAdapterFactory(),
                PlanTypeAdapterFactory(),
                AnswerShapeTypeAdapterFactory()
            ).forEach {
                // factories are appended to the builder's list
                registerTypeAdapterFactory(it)
            }

            // Unlike the factories above, this binds an adapter to the exact LocalDateIso class
            // only.
            registerTypeAdapter(LocalDateIso::class.java, LocalDateIsoTypeAdapter())
        }
    }
}
