/*
 * Reacts to each page model by attaching or removing the bot overlay through the interactor's
 * router. Free-response and structured pages attach it with capabilities taken from the page,
 * along with the interactor's send-enabled subject. Every other page type tears down any attached
 * overlay and clears the router's reference to it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponseInputType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage

import io.reactivex.functions.Consumer

class BotOverlayConsumer constructor(
  private val interactor: BotChatPageInteractor
) : Consumer<PageModel> {
  override fun accept(model: PageModel) {
    when (model) {
      is FreeResponsePage -> {
        // Photos are offered only when the page lists the PHOTO input type, and skipping only when
        // there is at least one skip option. For example, a page with a PHOTO input and no skip
        // options gets photos = true and skippable = false.
        val capabilities = OverlayCapabilities(
          photos = model.inputTypes.contains(FreeResponseInputType.PHOTO),
          skippable = model.skipOptions.isNotEmpty()
        )
        val router = interactor.router as BotChatPageRouter
        router.attachBotOverlay(capabilities, interactor.getSendEnabledSubject())
      }
      is StructuredResponsePage -> {
        // Structured pages never allow photos. Their skip rule is the same as for free-response
        // pages.
        val capabilities = OverlayCapabilities(
          photos = false,
          skippable = model.skipOptions.isNotEmpty()
        )
        val router = interactor.router as BotChatPageRouter
        router.attachBotOverlay(capabilities, interactor.getSendEnabledSubject())
      }
      else -> {
        // Any other page type removes the overlay if one is attached
        val router = interactor.router as BotChatPageRouter
        router.run {
          val overlayRouter = router.overlayRouter
          if (overlayRouter != null) {
            // The overlay's view is taken out of the container first, and then its child router is
            // detached.
            view.overlayContainer.removeView(overlayRouter.view)
            detachChild(overlayRouter)
          }
          // Cleared whether or not an overlay was attached, so the router ends with no overlay
          // reference either way.
          router.overlayRouter = null
        }
      }
    }
  }
}
