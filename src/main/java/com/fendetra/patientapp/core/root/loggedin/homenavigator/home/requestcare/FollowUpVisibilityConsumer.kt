/*
 * Applies a Pair of booleans to the follow-up button. The first value says whether the button is
 * shown, and the second is passed through to the presenter unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import io.reactivex.functions.Consumer

import kotlin.Pair

/**
 * Emits: Pair<Boolean, Boolean>
 */
internal class FollowUpVisibilityConsumer(private val requestCareInteractor: RequestCareInteractor) :
  Consumer<Any> {
  override fun accept(any: Any) {
    with(requestCareInteractor) {
      val pair = any as Pair<*, *>
      // capture whether we've shown the follow up button
      if (pair.first as Boolean) {
        analytics.followUpButtonShown()
      }
      // Stored on the interactor so that RequestCareClickConsumer can report whether the follow-up
      // button was showing when request care was clicked.
      followUpButtonShown = pair.first as Boolean
      presenter.showFollowUpButton(pair.first as Boolean, pair.second as Boolean)
    }
  }
}
