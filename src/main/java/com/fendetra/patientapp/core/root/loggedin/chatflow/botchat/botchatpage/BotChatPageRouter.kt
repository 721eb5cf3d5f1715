package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioRouter
import com.uber.rib.core.ViewRouter
import io.reactivex.Observable

/**
 * Holds the scroll, clinician bio and overlay child routers; each stays null until attached.
 */
internal class BotChatPageRouter(
    view: BotChatPageView,
    interactor: BotChatPageInteractor,
    component: BotChatPageBuilder.Component,
    val botChatScrollBuilder: BotChatScrollBuilder,
    val botChatOverlayBuilder: BotChatOverlayBuilder,
    val clinicianBioBuilder: ClinicianBioBuilder
) : ViewRouter<BotChatPageView, BotChatPageInteractor, BotChatPageBuilder.Component>(view, interactor, component) {

    var scrollRouter: BotChatScrollRouter? = null
    var clinicianBio: ClinicianBioRouter? = null
    var overlayRouter: BotChatOverlayRouter? = null

    fun attachBotOverlay(
        capabilities: OverlayCapabilities,
        isSendEnabled: Observable<Boolean>
    ) {
        // A second call while an overlay is attached returns early, so later capabilities and
        // isSendEnabled values are ignored.
        if (overlayRouter != null) {
            return
        }
        // The child router is attached before its view is added to overlayContainer. The field is
        // set last, so it stays null if either step throws.
        val overlayRouter = botChatOverlayBuilder.build(view.overlayContainer, capabilities, isSendEnabled)
        attachChild(overlayRouter)
        view.overlayContainer.addView(overlayRouter.view)
        this.overlayRouter = overlayRouter
    }
}
