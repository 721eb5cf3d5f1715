/*
 * Body for updatePushEndpoint; without SerializedName, Gson would use these property names as JSON
 * keys.
 */
package com.fendetra.patientapp.core.network.target

data class UpdatePushEndpointRequest(
    val accountId: String,
    val installId: String,
    val demographics: EndpointDemographics,
    val address: String,
    val variant: String,
    val channelType: EndpointChannelType = EndpointChannelType.GCM
)
