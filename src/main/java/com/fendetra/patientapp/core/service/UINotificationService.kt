/*
 * Abstracts user-facing alerts: error banner, network error dialog, and notification banners from
 * text or string resources.
 */
package com.fendetra.patientapp.core.service

import androidx.annotation.StringRes

interface UINotificationService {
    fun showErrorBanner()
    fun showNetworkErrorDialog()
    fun showNotificationBanner(message: String)
    fun showNotificationBanner(@StringRes messageId: Int)
}
