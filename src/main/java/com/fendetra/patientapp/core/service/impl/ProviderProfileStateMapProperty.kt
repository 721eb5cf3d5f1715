/*
 * Projects a profile state onto the provider map property it was built with, so this one class
 * serves any map field of that type in the state.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import io.reactivex.functions.Function
import kotlin.reflect.KProperty1

/**
 * Reads the given map property from the state.
 */
internal class ProviderProfileStateMapProperty(
    private val property: KProperty1<ProviderProfileState, Map<String, ProviderProfile>>
) : Function<ProviderProfileState, Map<String, ProviderProfile>> {
    /**
     * The map is read through reflection on each emission.
     */
    override fun apply(state: ProviderProfileState): Map<String, ProviderProfile> = property.get(state)
}
