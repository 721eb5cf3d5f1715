/*
 * Builds the interstitial screen's view by inflating its layout under the given parent; the parent
 * component requires no dependencies.
 */
package com.fendetra.patientapp.core.android.controls.interstitial

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.ViewBuilder

/** Builder for an InterstitialView. */
class InterstitialBuilder (dependency: InterstitialBuilder.ParentComponent) :
    ViewBuilder<InterstitialView, InterstitialRouter, InterstitialBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): InterstitialView {
        // The view is inflated without being attached to the parent, and the cast throws if the
        // layout root isn't an InterstitialView.
        val interstitialView: InterstitialView =
            inflater.inflate(R.layout._986c_interstitial_view, parentViewGroup, false) as InterstitialView
        return interstitialView
    }

    /** Dependencies required by [InterstitialBuilder]. */
    interface ParentComponent

}
