/*
 * Shows or hides an inactive-device overlay on the router's view from a pair of flags, the first
 * being whether the device is active and the second whether it was seen recently. The overlay
 * router is stored on the router, so repeating either state changes nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView

import io.reactivex.functions.Consumer

internal class InactiveDeviceToggleConsumer(
  private val interactor: BotChatInteractor
) : Consumer<Pair<Boolean, Boolean>> {
  override fun accept(deviceActiveCheck: Pair<Boolean, Boolean>) {
    val (isActiveDevice, seenRecently) = deviceActiveCheck
    // Either flag being true hides the overlay; only (false, false) shows it.
    if (isActiveDevice || seenRecently) {
      val router = interactor.router
      val inactiveDeviceRouter = router.inactiveDevice
      if (inactiveDeviceRouter != null) {
        router.setPageAndHeaderAccessible(true)
        router.view.removeView(inactiveDeviceRouter.view, RemoveTransition.FADE_OUT)
        router.detachChild(inactiveDeviceRouter)
      }
      // Cleared even when no overlay was attached.
      router.inactiveDevice = null
    } else {
      val router = interactor.router
      // Builds the overlay only once, so repeated (false, false) pairs do nothing.
      if (router.inactiveDevice == null) {
        val inactiveDeviceRouter = router.inactiveDeviceBuilder.build(router.view)
        router.setPageAndHeaderAccessible(false)
        router.attachChild(inactiveDeviceRouter)
        router.view.addView(inactiveDeviceRouter.view, AddTransition.FADE_IN)
        router.inactiveDevice = inactiveDeviceRouter
      }
    }
  }
}
