/*
 * Holds one titled list of provider detail values; the secondary constructor copies the network
 * title and values across.
 */
package com.fendetra.patientapp.core.service.providerprofile

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderDetail

data class UIProviderDetail(
    val key: String,
    val value: List<String>,
) {
    constructor(networkModel: ProviderDetail) : this(
        key = networkModel.title,
        value = networkModel.values,
    )
}
