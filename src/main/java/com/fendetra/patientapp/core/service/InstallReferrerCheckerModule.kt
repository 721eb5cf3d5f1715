package com.fendetra.patientapp.core.service

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient

/**
 * Declares no state; each call makes a checker with its own referrer client.
 */
class InstallReferrerCheckerModule {
    fun installReferrerChecker(context: Context): InstallReferrerChecker =
        InstallReferrerChecker(InstallReferrerClient.newBuilder(context).build())
}
