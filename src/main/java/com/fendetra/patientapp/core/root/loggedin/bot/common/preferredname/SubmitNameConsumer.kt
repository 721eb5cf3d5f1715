/*
 * Handles a submit click by form type: onboarding saves the name first, and the check-in types
 * finish at once.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import com.uber.autodispose.autoDisposable

import io.reactivex.functions.Consumer

/** Callback from [submitClicks] */
internal class SubmitNameConsumer(private val interactor: PreferredNameInteractor) : Consumer<Unit>{
  override fun accept(submitClicks: Unit) {
    when (interactor.preferredNameParams.formType) {
      PreferredNameFormType.ONBOARDING -> {
        // Done fires only after the write completes, on the main thread, and is tied to the
        // interactor's scope. A failed write is ignored, so done is not called.
        interactor.persistenceService.setValue("preferredNameKey",
          interactor.presenter.preferredName)
          .observeOn(interactor.mainThreadScheduler)
          .autoDisposable(interactor)
          .subscribe(ProfileDoneAction(interactor), Consumer<Throwable> { })
      }
      // Check-in types skip persistence and pass false to getUpdatedProfile.
      PreferredNameFormType.CHECK_IN -> {
        interactor.listener.done(interactor.getUpdatedProfile(false))
      }
      PreferredNameFormType.CHECK_IN_PED -> {
        interactor.listener.done(interactor.getUpdatedProfile(false))
      }
    }

  }
}
