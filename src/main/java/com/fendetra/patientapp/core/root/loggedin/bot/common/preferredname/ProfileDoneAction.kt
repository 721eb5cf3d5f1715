package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import io.reactivex.functions.Action

/** Runs once the preferred name has been persisted */
internal class ProfileDoneAction(private val interactor: PreferredNameInteractor) : Action {
  override fun run() {
    // Passes false, as the submit paths do; only SkipNameConsumer passes true.
    interactor.listener.done(interactor.getUpdatedProfile(false))
  }
}
