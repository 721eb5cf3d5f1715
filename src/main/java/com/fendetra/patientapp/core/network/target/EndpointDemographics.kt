/*
 * Holds the device and app details sent with a push-endpoint update, each mapped to a capitalized
 * JSON key. Only modelVersion has a default (null), so callers may omit it.
 */
package com.fendetra.patientapp.core.network.target

import com.google.gson.annotations.SerializedName

data class EndpointDemographics(
    @SerializedName("Make") val make: String?,
    @SerializedName("Model") val model: String?,
    @SerializedName("ModelVersion") val modelVersion: String? = null,
    @SerializedName("Timezone") val timezone: String?,
    @SerializedName("Locale") val locale: String?,
    @SerializedName("AppVersion") val appVersion: String?,
    @SerializedName("Platform") val platform: String?,
    @SerializedName("PlatformVersion") val platformVersion: String?
)
