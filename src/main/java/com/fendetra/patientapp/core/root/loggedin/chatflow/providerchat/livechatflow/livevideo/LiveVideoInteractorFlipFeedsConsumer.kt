/*
 * Toggles the interactor's flipped-feeds flag and hands the new value to the presenter; for
 * example, starting from false, two events yield true and then false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import io.reactivex.functions.Consumer

class LiveVideoInteractorFlipFeedsConsumer(private val interactor: LiveVideoInteractor) : Consumer<Unit> {

  override fun accept(flipFeedsEvent: Unit) {
    interactor.flippedFeeds = !interactor.flippedFeeds
    interactor.presenter.flipFeeds(interactor.flippedFeeds)
  }
}
