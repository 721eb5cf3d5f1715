package com.fendetra.patientapp.core.metrics

/**
 * Snapshot of app, device, screen and locale details. No field is nullable, so callers must supply
 * every value; equality compares all fields.
 */
data class ExtendedInfo(
    val ext_info_ver: String, //Device Deatails Version
    val app_pkg_name: String, //Devices Package Name
    val pkg_ver_code: Long, //Package Version Code
    val pkg_info_ver_name: String, //Package Info Version Name
    val os_ver: String, //OS Version
    val dev_model_name: String, //Device Model Name
    val locale: String, //Default Locale
    val dev_timezone_abv: String, //Device Time Zone Abbreviation
    val carrier_name: String, //Carrier Name
    val screen_width : Int, //Screen Width
    val screen_height : Int, //Screen Height
    val screen_density: String, //Screen Density
    val cpu_cores: Int, //CPU Cores
    val ext_storage_size: Int, //External Memory Size
    val avl_storage_size : Int, //Available Memory Size
    val dev_timezone: String, //Device Time Zone ID

)
