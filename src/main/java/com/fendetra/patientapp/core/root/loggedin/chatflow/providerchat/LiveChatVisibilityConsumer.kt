/*
 * Drives the live chat child from an optional call. A present CallInfo hides the keyboard and
 * attaches live chat built from its stream type, provider id and session id. An absent one asks
 * the router to detach it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.service.CallInfo

import io.reactivex.functions.Consumer

class LiveChatVisibilityConsumer(private val interactor: ProviderChatInteractor) :
  Consumer<Optional<CallInfo>> {

  override fun accept(optional: Optional<CallInfo>) {
    if (optional.isPresent) {
      interactor.keyboardService.hideSoftKeyboard()

      val callInfo = optional.get()
      attachLiveChat(callInfo.type, callInfo.providerId, callInfo.sessionId)
    } else {
      interactor.router.detachLiveChat()
    }
  }

  private fun attachLiveChat(
    streamType: StreamType,
    providerId: String,
    sessionId: String
  ) {
    val router = interactor.router
    // Live chat is attached only when none exists, so a further call event while it is attached is
    // ignored, even if its ids differ.
    if (router.liveChat == null) {
      val builder = router.liveChatFlowBuilder
      val liveChatRouter = builder.build(
        router.view,
        streamType,
        providerId,
        sessionId
      )
      router.attachChild(liveChatRouter)

      router.view.addView(liveChatRouter.getView())
      router.liveChat = liveChatRouter
    }
  }
}
