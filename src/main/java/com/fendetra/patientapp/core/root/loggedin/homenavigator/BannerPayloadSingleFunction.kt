/*
 * Turns banner JSON into a Single that holds the banner only if it parses and has not been
 * dismissed before.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.google.gson.JsonElement
import io.reactivex.Single
import io.reactivex.functions.Function

class BannerPayloadSingleFunction(private val interactor: HomeNavigatorInteractor) :
    Function<JsonElement, Single<Optional<BannerPayload>>> {
    override fun apply(jsonElement: JsonElement): Single<Optional<BannerPayload>> {
        // If the element does not parse to a payload, the result is an immediate absent Optional
        // and homeBannerManager is never asked. Otherwise the dismissed flag for the payload id is
        // mapped: true gives absent and false gives the payload.
        return BannerPayload.fromJsonElement(jsonElement)
            ?.let { payload ->
                interactor.homeBannerManager.hasBannerBeenDismissed(payload.id)
                    .map(DismissedToOptionalFunction(payload))
            }
            ?: Single.just(Optional.absent())
    }
}
