/*
 * A flat, non-null snapshot of app and device details for analytics, with snake_case property
 * names kept as given.
 */
package com.fendetra.patientapp.core.metrics

/**
 * The tracking flags are Int rather than Boolean, and pkg_ver_code is the only Long.
 */
data class ClientInfo(
    val advertiser_id: String,
    val ad_tracking_enabled: Int,
    val app_tracking_enabled: Int,
    val app_pkg_name: String ,
    val bundle_id: String,
    val bundle_version: String,
    val bundle_short_version: String,
    val carrier: String,
    val cpu_cores: Int,
    val dev_model_name: String,
    val dev_timezone: String,
    val dev_timezone_abv: String,
    val fb_ext_info_ver: String,
    val avl_storage_size: Int,
    val ext_storage_size: Int,
    val locale: String,
    val os_ver: String,
    val pkg_info_ver_name: String,
    val pkg_ver_code: Long,
    val screen_width: Int,
    val screen_height: Int,
    val screen_density: String
)
