/*
 * Selects which of the interstitial's two bottom buttons is shown.
 */
package com.fendetra.patientapp.core.android.controls.interstitial

enum class InterstitialButtonStyle {
    CLEAR,
    FILLED_TEAL
}
