/*
 * Forwards each click as Unit into the banner's _linkClicks subject, which notifies that subject's
 * subscribers.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class NetworkBannerLinkClicker(private val banner: NetworkBanner) : Consumer<Unit> {
    override fun accept(t: Unit) {
        banner._linkClicks.onNext(Unit)
    }
}
