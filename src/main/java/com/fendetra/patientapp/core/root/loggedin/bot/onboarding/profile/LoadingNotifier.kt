/*
 * Reacts to any emitted item, ignoring its value, by telling the interactor's listener that
 * loading has started.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import io.reactivex.functions.Consumer

internal class LoadingNotifier(private val interactor: CreateProfileInteractor) : Consumer<Any?> {
  override fun accept(ignored: Any?) {
    interactor.listener.loading()
  }
}
