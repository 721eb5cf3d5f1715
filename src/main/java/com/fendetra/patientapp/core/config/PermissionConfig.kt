/*
 * Maps each permission request to its request code, the Android permissions it asks for and its
 * rationale texts. It also finds the request that matches a returned code.
 */
package com.fendetra.patientapp.core.config

import android.Manifest
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.RequestCode

/**
 * The Android permissions each permission request asks for, and the rationale shown before asking
 * again.
 */
enum class PermissionConfig(
    val requestCode: RequestCode,
    val permissions: List<String>,
    @StringRes val rationale: Int,
    @StringRes val rationaleTitle: Int = R.string.title_settings_dialog
) {
    UPLOAD_PHOTO(
        RequestCode.UPLOAD_PHOTO_PERM,
        listOf(Manifest.permission.CAMERA),
        R.string._986c_permission_rationale_upload_photo
    ),
    /**
     * The two location entries ask for the same permission with the same rationale. They differ
     * only in request code, which is how fromRequestCode tells them apart.
     */
    LOCATION_PHARMACY(
        RequestCode.LOCATION_PERM_PHARMACY,
        listOf(Manifest.permission.ACCESS_FINE_LOCATION),
        R.string._986c_permission_rationale_location
    ),
    LOCATION_PHYSICIAN(
        RequestCode.LOCATION_PERM_PHYSICIAN,
        listOf(Manifest.permission.ACCESS_FINE_LOCATION),
        R.string._986c_permission_rationale_location
    ),
    AUDIO_CALL(
        RequestCode.AUDIO_CALL_PERM,
        listOf(Manifest.permission.RECORD_AUDIO),
        R.string._986c_permission_rationale_audio_call
    ),
    VIDEO_CALL(
        RequestCode.VIDEO_CALL_PERM,
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        R.string._986c_permission_rationale_video_call
    );

    companion object {
        /**
         * Returns the first entry whose code matches, or null. The Int form also returns null when
         * reverseLookup has no RequestCode for the number.
         */
        fun fromRequestCode(requestCode: RequestCode): PermissionConfig? = values().firstOrNull { it.requestCode == requestCode }

        fun fromRequestCode(requestCode: Int): PermissionConfig? = RequestCode.reverseLookup[requestCode]?.let { fromRequestCode(it) }
    }
}
