/*
 * Shows or removes the inactive-device screen from a pair of flags, the first for the active
 * client and the second for screen mirroring. If either flag is true, the screen is removed; if
 * both are false, the keyboard is hidden and the screen is attached.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import io.reactivex.functions.Consumer

import kotlin.Pair

class InactiveDeviceConsumer(
  private val interactor: ProviderChatInteractor
) : Consumer<Pair<Boolean, Boolean>> {

  override fun accept(activeStates: Pair<Boolean, Boolean>) {
    val isActiveClient = activeStates.first
    val isScreenMirroringOn = activeStates.second

    // the inactive device screen is shown only while neither flag is set
    if (isActiveClient || isScreenMirroringOn) {
      val router = interactor.router
      // Does nothing when the screen isn't attached.
      router.inactiveDevice?.let { inactiveDeviceRouter ->
        router.detachChild(inactiveDeviceRouter)
        router.view.removeView(inactiveDeviceRouter.view)
        router.inactiveDevice = null
      }
    } else {
      interactor.keyboardService.hideSoftKeyboard()

      val router = interactor.router
      // This null check stops repeated false/false events from attaching a second inactive-device
      // screen.
      if (router.inactiveDevice == null) {
        val inactiveDeviceRouter = router.inactiveDeviceBuilder.build(router.view)
        router.attachChild(inactiveDeviceRouter)
        router.view.addView(inactiveDeviceRouter.view)
        router.inactiveDevice = inactiveDeviceRouter
      }
    }
  }
}
