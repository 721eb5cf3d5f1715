/*
 * Launches outside screens: a PDF viewer, reporting whether any activity handled it, links, Play
 * Store and settings.
 */
package com.fendetra.patientapp.core.service

import java.io.File

interface IntentLauncher {
    enum class Result {
        Success,
        ActivityNotFound,
    }

    fun openPdfDocument(file: File): Result

    fun openSupportLink()
    fun startBrowserIntent(url: String)

    fun startPlayStoreIntent()
    fun startApplicationSettingsIntent()
    fun startNetworkSettingsIntent()
}
