/*
 * Declares the callback an interstitial page implements to react to its primary action.
 */
package com.fendetra.patientapp.core.components

interface InterstitialPageComponent {
    interface Outputs {
        fun onPrimaryClicked()
    }
}
