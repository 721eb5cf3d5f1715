/*
 * Rebuilds the provider drawer for each incoming profile: any existing drawer is detached and
 * removed from its container, then a new one is built with the profile, attached and stored, and
 * the drawer is unlocked.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.functions.Consumer

internal class ProviderDrawerConsumer(
  private val interactor: BotChatInteractor
) : Consumer<UIProviderProfile> {
  override fun accept(profile: UIProviderProfile) {
    val profileDrawerShell = interactor.router.providerDrawer
    if (profileDrawerShell != null) {
      interactor.router.detachChild(profileDrawerShell)
      interactor.router.view.providerDrawerContainer.removeView(profileDrawerShell.view)
      interactor.router.providerDrawer = null
    }
    val router = interactor.router
    // Always true here, since the block above has just cleared providerDrawer.
    if (router.providerDrawer == null) {
      val providerDrawerRouter = router
          .providerDrawerBuilder
          .build(router.view.providerDrawerContainer, profile)
      router.attachChild(providerDrawerRouter)
      router.view.providerDrawerContainer.addView(providerDrawerRouter.view)
      router.providerDrawer = providerDrawerRouter
    }

    // Runs after every profile, whether or not a drawer existed before.
    interactor.presenter.setDrawerLocked(false)
  }
}
