/*
 * Routes the provider chat screen's child screens. It holds one builder per child and one nullable
 * field per attached child router. The attach and detach methods keep three things in step: the
 * RIB child list, the view hierarchy and the field. A null field means the child is not attached.
 * The end-visit modal leaves with an animation returned as a Completable. The drawer and live chat
 * views are removed at once.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.LiveChatFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.LiveChatFlowRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ProviderChatMessagesBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ProviderChatMessagesRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox.ProviderChatReplyBoxBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox.ProviderChatReplyBoxRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerRouter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.fadeOutAndRemoveView
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import io.reactivex.Completable

class ProviderChatRouter(
  view: ProviderChatView,
  interactor: ProviderChatInteractor,
  component: ProviderChatBuilder.Component,
  val endVisitBuilder: EndVisitBuilder,
  val inactiveDeviceBuilder: InactiveDeviceBuilder,
  val liveChatFlowBuilder: LiveChatFlowBuilder,
  val providerChatHeaderBuilder: ProviderChatHeaderBuilder,
  val providerChatMessagesBuilder: ProviderChatMessagesBuilder,
  val providerChatReplyBoxBuilder: ProviderChatReplyBoxBuilder,
  val providerDrawerBuilder: ProviderDrawerBuilder,
) : ViewRouter<ProviderChatView, ProviderChatInteractor>(view, interactor, component) {
  /**
   * Public: interactors and consumers attach and detach children through the router.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)


  /**
   * Each field holds the attached child router or null. The guards below read these fields, so
   * every attach must set its field and every detach must clear it.
   */
  var endVisit: EndVisitRouter? = null
  var header: ProviderChatHeaderRouter? = null
  var messages: ProviderChatMessagesRouter? = null
  var providerDrawer: ProviderDrawerRouter? = null
  var replyBox: ProviderChatReplyBoxRouter? = null
  var inactiveDevice: InactiveDeviceRouter? = null
  var liveChat: LiveChatFlowRouter? = null

  /**
   * Returns Completable.complete() when no end-visit modal is attached. Otherwise it detaches the
   * router at once and hands the view removal to fadeOutAndRemoveView on modalContainer, with the
   * slide-down transition.
   */
  fun detachEndVisit(): Completable {
    val router = endVisit
    if (router == null) {
      return Completable.complete()
    }

    detachChild(router)
    // The field is cleared before the animation starts. A second call made while the modal is
    // still fading therefore returns complete and does not detach the router twice.
    endVisit = null
    return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
  }

  /**
   * Attaching is idempotent. If a drawer is already attached, the call is ignored, including its
   * new providerProfile, so showing a different profile needs detachProviderDrawer first.
   */
  fun attachProviderDrawer(providerProfile: UIProviderProfile) {
    if (providerDrawer != null) {
      return
    }

    // The container is passed to build only for inflation. The router is attached before its view
    // is added, and the field is set last.
    val router = providerDrawerBuilder.build(view.providerDrawerContainer, providerProfile)
    attachChild(router)
    view.providerDrawerContainer.addView(router.view)
    providerDrawer = router
  }

  fun detachProviderDrawer() {
    if (providerDrawer == null) {
      return
    }

    // The field is a mutable var, so Kotlin does not smart-cast it after the null check; the
    // double-bang reads it again on each use.
    detachChild(providerDrawer!!)
    view.providerDrawerContainer.removeView(providerDrawer!!.view)
    providerDrawer = null
  }

  fun detachLiveChat() {
    if (liveChat == null) {
      return
    }

    detachChild(liveChat!!)
    // The live chat view is removed from the root ProviderChatView itself, not from a
    // sub-container, and without a transition.
    view.removeView(liveChat!!.view)
    liveChat = null
  }
}
