/*
 * Collects OS, device, package, locale, timezone, carrier, screen, CPU and external storage
 * details into one ExtendedInfo record tagged with version "a2". Values fixed per device come in
 * through the constructor, and per-call values come in through build. Each of them defaults to a
 * lookup through Build, Runtime, Storage or the Android context, so tests can pass their own
 * values instead.
 */
package com.fendetra.patientapp.core.metrics

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.fendetra.patientapp.core.util.Storage
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gather device and app specific information.
 *
 *  There is a standard set of information to include, customized by package info.
 */
class ExtendedInfoBuilder(
  private val appContext: Context,
  // Override the values below for testing.
  private val osVersion: String = Build.VERSION.RELEASE,
  private val deviceModel: String = Build.MODEL,
  private val availableProcessors: Int = Runtime.getRuntime().availableProcessors(),
  private val totalExternalStorageSize: Int = Storage.totalExternalStorageGb(),
  private val availableExternalStorageSize: Int = Storage.availableExternalStorageGb()
) {

  /**
   * Kotlin evaluates a default only when its argument is omitted, and the packageInfo default
   * reads packageName, so passing another packageName also changes which package is looked up.
   */
  fun build(
    // Override the values below for testing.
    packageName: String = appContext.packageName,
    packageInfo: PackageInfo = appContext.packageManager.getPackageInfo(packageName, 0),
    locale: Locale = locale(appContext),
    tz: TimeZone = TimeZone.getDefault(),
    dateNow: Date = Date(),
    carrierName: String = (appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName,
    display: Display? = (appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
  ): ExtendedInfo {
    // longVersionCode exists from API 28 (P), and older devices widen the int versionCode instead.
    val packageVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      packageInfo.longVersionCode
    } else {
      // deprecated in API level 28
      @Suppress("DEPRECATION")
      packageInfo.versionCode.toLong()
    }
    val packageVersionName = packageInfo.versionName
    // The short zone name depends on whether dateNow falls in daylight time, so a summer date and
    // a winter date can give different abbreviations for the same zone.
    val isDst = tz.inDaylightTime(dateNow)
    val timezone = tz.getDisplayName(isDst, TimeZone.SHORT)
    // With a null display the metrics keep DisplayMetrics defaults, so the reported width and
    // height come out as zero.
    val metrics = DisplayMetrics().also { display?.getMetrics(it) }

    // For example, language "en" and country "US" give "en_US", and a locale with no country gives
    // "en_".
    val applicationLocale = formatLocale(locale)
    val deviceModel = deviceModel
    val deviceTimezone = tz.id
    val screenWidth = metrics.widthPixels
    val screenHeight = metrics.heightPixels
    // The result is rounded to two decimals in the default locale, so a density of 2.625 gives
    // "2.63" and may use a comma as the separator.
    val screenDensity = String.format("%.2f", metrics.density)
    // Clamps the count so that an overridden value of 0 or less is reported as 1 core.
    val numberOfDeviceCpus = Math.max(availableProcessors, 1)
    return ExtendedInfo(
      ext_info_ver = "a2",
      app_pkg_name = packageName,
      pkg_ver_code = packageVersionCode,
      pkg_info_ver_name = packageVersionName,
      os_ver = osVersion,
      dev_model_name = deviceModel,
      locale = applicationLocale,
      dev_timezone_abv = timezone,
      dev_timezone = deviceTimezone,
      carrier_name = carrierName,
      screen_width = screenWidth,
      screen_height = screenHeight,
      screen_density = screenDensity,
      cpu_cores = numberOfDeviceCpus,
      ext_storage_size = totalExternalStorageSize,
      avl_storage_size = availableExternalStorageSize
    )
  }

  /**
   * Return a java style string.
   */
  private fun formatLocale(locale: Locale) = "${locale.language}_${locale.country}"

  /**
   * Falls back to the JVM default locale if reading the configuration throws.
   */
  private fun locale(appContext: Context) = try {
    @Suppress("DEPRECATION")
    appContext.resources.configuration.locale
  } catch (e: Exception) {
    Locale.getDefault()
  }
}
