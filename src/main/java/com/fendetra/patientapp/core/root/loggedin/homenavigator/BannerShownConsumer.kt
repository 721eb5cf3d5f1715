/*
 * Shows or clears the home banner, depending on whether the incoming Optional carries a payload.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.BannerPayload
import io.reactivex.functions.Consumer

class BannerShownConsumer(private val interactor: HomeNavigatorInteractor) : Consumer<Optional<BannerPayload?>> {
    override fun accept(optional: Optional<BannerPayload?>) {
        // Any current banner is detached before a new one is attached, so the router never holds
        // two at once. An absent value only detaches.
        optional.orNull()
            ?.let { payload ->
                interactor.router.detachBanner()
                interactor.analyticsService.patientShownBanner(payload.id)
                // The symptom checker event is logged only when the action has at least one query
                // parameter. A null action or null parameters skip it.
                if (payload.action?.queryParameters?.isNotEmpty() == true) {
                    interactor.analyticsService.patientShownSymptomChecker()
                }
                interactor.router.attachBanner(payload)
            }
            ?: interactor.router.detachBanner()
    }
}
