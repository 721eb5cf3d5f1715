/*
 * Attaches the bot chat page's scroll and overlay child ribs. Each attach method builds the child
 * router, attaches it to the rib tree, adds its view into the matching container of the page view,
 * and remembers it in a field. A non-null field makes the matching attach method return early, so
 * each child is attached at most once.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import com.fendetra.patientapp.core.service.Geolocation
import io.reactivex.Observable

class BotChatPageRouter(
    view: BotChatPageView,
    interactor: BotChatPageInteractor,
    component: BotChatPageBuilder.Component,
    val botChatScrollBuilder: BotChatScrollBuilder,
    val botChatOverlayBuilder: BotChatOverlayBuilder,
    val clinicianBioBuilder: ClinicianBioBuilder
) : ViewRouter<BotChatPageView, BotChatPageInteractor>(view, interactor, component) {

    /**
     * This is set only after both the rib attach and the view add have run; null means
     * attachBotScroll has not yet attached a scroll.
     */
    var scrollRouter: BotChatScrollRouter? = null
    var clinicianBio: ClinicianBioRouter? = null
    var overlayRouter: BotChatOverlayRouter? = null

    /**
     * Does nothing if a scroll is already attached. The scroll gets the page's current-location
     * subject, which it fills when the patient asks for the current location.
     */
    fun attachBotScroll(setCurrentLocation: Observable<Geolocation>) {
        if (scrollRouter != null) {
            return
        }
        // The container is given to the builder as the parent for inflation only; the view is
        // added to it separately below.
        val scrollRouter = botChatScrollBuilder.build(view.inScrollContainer, setCurrentLocation)
        attachChild(scrollRouter)
        view.inScrollContainer.addView(scrollRouter.view)
        // The field is stored last, so the guard above trips only once the child is fully attached
        // and shown.
        this.scrollRouter = scrollRouter
    }

    /**
     * Public: the consumers beside the interactor attach and detach children through the router.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

    /**
     * This follows the same once-only pattern as attachBotScroll. Capabilities choose which
     * overlay buttons apply, and isSendEnabled feeds the overlay interactor's send and
     * primary-button state.
     */
    fun attachBotOverlay(
        capabilities: OverlayCapabilities,
        isSendEnabled: Observable<Boolean>
    ) {
        if (overlayRouter != null) {
            return
        }
        val overlayRouter = botChatOverlayBuilder.build(view.overlayContainer, capabilities, isSendEnabled)
        attachChild(overlayRouter)
        view.overlayContainer.addView(overlayRouter.view)
        this.overlayRouter = overlayRouter
    }
}
