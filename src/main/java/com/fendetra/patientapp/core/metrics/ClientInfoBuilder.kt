/*
 * Assembles a ClientInfo from an advertising id, two tracking flags, app identity strings and an
 * ExtendedInfo that supplies the device fields. Only the advertising id and ExtendedInfo lack
 * defaults, and build copies each value across without checks or conversion.
 */
package com.fendetra.patientapp.core.metrics

import com.fendetra.patientapp.core.BuildConfig

/**
 * Both version names default to the same BuildConfig value, so bundle_version equals
 * bundle_short_version unless one is passed in; the tracking flags default to 0.
 */
class ClientInfoBuilder(
    private val advertisingIdClientInfoId: String,
    private val adTrackingEnabled: Int = 0,
    private val appTrackingEnabled: Int = 0,
    private val appId: String = "com.fendetra.patientapp.core",
    private val appVersionName: String = BuildConfig.APP_SEMANTIC_VERSION,
    private val appVersionNameShort: String = BuildConfig.APP_SEMANTIC_VERSION,
    private val extendedInfo: ExtendedInfo,
) {
    /**
     * Each call returns a new ClientInfo; carrier is read from carrier_name, and fb_ext_info_ver
     * is always the fixed "a2", whatever the inputs.
     */
    fun build() = ClientInfo(
        advertiser_id = advertisingIdClientInfoId,
        ad_tracking_enabled = adTrackingEnabled,
        app_tracking_enabled = appTrackingEnabled,
        app_pkg_name = extendedInfo.app_pkg_name,
        bundle_id = appId,
        bundle_version = appVersionName,
        bundle_short_version = appVersionNameShort,
        carrier = extendedInfo.carrier_name,
        cpu_cores = extendedInfo.cpu_cores,
        dev_model_name = extendedInfo.dev_model_name,
        dev_timezone = extendedInfo.dev_timezone,
        dev_timezone_abv = extendedInfo.dev_timezone_abv,
        fb_ext_info_ver = "a2",
        avl_storage_size = extendedInfo.avl_storage_size,
        ext_storage_size = extendedInfo.ext_storage_size,
        locale = extendedInfo.locale,
        os_ver = extendedInfo.os_ver,
        pkg_info_ver_name = extendedInfo.pkg_info_ver_name,
        pkg_ver_code = extendedInfo.pkg_ver_code,
        screen_width = extendedInfo.screen_width,
        screen_height = extendedInfo.screen_height,
        screen_density = extendedInfo.screen_density
    )
}
