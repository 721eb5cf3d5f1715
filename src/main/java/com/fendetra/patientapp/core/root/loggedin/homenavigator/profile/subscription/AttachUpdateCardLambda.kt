/*
 * Callable hook that fades the update-card router's white background out to GONE;
 * ManageSubscriptionRouter.detachPayment fades it back in.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.view.View

import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperRouter
import com.fendetra.patientapp.core.util.setVisibilityWithFade

class AttachUpdateCardLambda(val router: UpdateCardWrapperRouter): () -> Unit {
    override fun invoke() {
        router.view.whiteBackground.setVisibilityWithFade(View.GONE)
    }
}
