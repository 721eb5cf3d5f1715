package com.fendetra.patientapp.core.service.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.IntentLauncher
import java.io.File

/**
 * Starts the activity's outside intents: browser, support page, store page, settings and PDF viewer.
 */
class IntentLauncherImpl(
    private val activity: Activity,
    private val playStoreAppId: String
) : IntentLauncher {

    override fun openPdfDocument(file: File): IntentLauncher.Result {
        // The file is shared through the app's file provider, the same one the camera intent uses.
        val uri = FileProvider.getUriForFile(activity.applicationContext, "${activity.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            activity.startActivity(intent)
            IntentLauncher.Result.Success
        } catch (e: ActivityNotFoundException) {
            IntentLauncher.Result.ActivityNotFound
        }
    }

    override fun openSupportLink() {
        startBrowserIntent(activity.getString(R.string.supportUrl))
    }

    override fun startBrowserIntent(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun startPlayStoreIntent() {
        // The store app when there is one, else the store's web page.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$playStoreAppId")))
        } catch (e: ActivityNotFoundException) {
            startBrowserIntent("https://play.google.com/store/apps/details?id=$playStoreAppId")
        }
    }

    override fun startApplicationSettingsIntent() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    override fun startNetworkSettingsIntent() {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
