/*
 * Opens the place search screen for pharmacies, seeded with the current pharmacy when one is
 * present. Each field is read through get() and copied into a Place, with each null replaced by an
 * empty string. The router then builds the search child, attaches it, slides its view in and keeps
 * a reference to it. While that reference is held, further calls do nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Optional
import com.fendetra.patientapp.core.components.places.BotContext
import com.fendetra.patientapp.core.components.places.HeaderMode
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import io.reactivex.functions.Consumer

class PharmacyPlaceSearchConsumer(
    private val interactor: CarePreferencesInteractor
): Consumer<Optional<PharmacyDetails>> {

    override fun accept(optPharm: Optional<PharmacyDetails>) {
        // The first address line becomes the address and the postal code becomes the zip code; an
        // absent pharmacy passes a null place.
        val place = if (optPharm.isPresent) {
            with(optPharm.get()) {
                Place(
                    name = name.get() ?: "",
                    address = address1.get() ?: "",
                    city = city.get() ?: "",
                    state = state.get() ?: "",
                    zipCode = postalCode.get() ?: "",
                    fax = fax.get() ?: "",
                    phone = phone.get() ?: ""
                )
            }
        } else null

        with(interactor.router) {
            // The builder takes the patient id as a string.
            val id = with(interactor.identityService.patientId) { toString() }
            // This guard stops a second search screen from stacking, and it relies on
            // placeSearchRouter being set at the end of the chain below.
            if (placeSearchRouter == null) {
                // The steps run in order: attach the child, add its view with a left slide, then
                // store it as placeSearchRouter.
                placeSearchBuilder.build(
                    parentViewGroup = view,
                    placeType = PlaceType.PHARMACY,
                    place = place,
                    patientId = id,
                    headerMode = HeaderMode.BACK_BUTTON,
                    botContext = BotContext.OUTSIDE_BOT,
                    fullscreenView = fullScreenView
                ).also { attachChild(it) }.also { child ->
                    view.addView(child.view, AddTransition.SLIDE_LEFT)
                }.also { child -> placeSearchRouter = child }
            }
        }
    }

}
