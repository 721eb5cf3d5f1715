/*
 * On a skip click, passes getUpdatedProfile(true) to the listener, which finishes this step.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import io.reactivex.functions.Consumer

/** Callback from [skipClicks] */
internal class SkipNameConsumer (private val interactor: PreferredNameInteractor) : Consumer<Unit> {
  override fun accept(skipClicks: Unit) {
    interactor.listener.done(interactor.getUpdatedProfile(true))
  }
}
