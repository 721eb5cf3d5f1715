package com.fendetra.patientapp.core.android.controls.interstitial

import com.uber.rib.core.Interactor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewRouter

/**
 * A plain ViewRouter with no children for an [InterstitialView].
 */
class InterstitialRouter(
        view: InterstitialView,
        interactor: Interactor<*, *>,
        component: InteractorBaseComponent<*>) : ViewRouter<InterstitialView, Interactor<*, *>>(view, interactor, component)
