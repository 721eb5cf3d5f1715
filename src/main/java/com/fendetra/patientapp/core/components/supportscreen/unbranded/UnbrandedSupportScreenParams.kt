package com.fendetra.patientapp.core.components.supportscreen.unbranded

import androidx.annotation.StringRes

/**
 * Params to pass into this screen for string resources.
 */
data class UnbrandedSupportScreenParams(
    @StringRes val titleResId: Int,
    @StringRes val bodyResId: Int
)
