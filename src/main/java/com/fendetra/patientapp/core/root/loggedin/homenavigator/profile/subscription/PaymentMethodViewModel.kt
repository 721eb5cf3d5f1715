/*
 * Holds display values for one payment method row: card text, its text color resource, card image
 * resource and image alpha.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class PaymentMethodViewModel(
    val ccInfo: String,
    @ColorRes val ccInfoTextColorRes: Int,
    @DrawableRes val ccImageResId: Int,
    val ccImageAlpha: Float
)
