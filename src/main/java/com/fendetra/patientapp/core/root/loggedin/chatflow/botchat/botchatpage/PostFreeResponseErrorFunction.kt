/*
 * Maps the outcome of posting a free-response answer to a Completable. On success the Completable
 * lets the surrounding chain continue. On failure the user is notified and the Completable halts
 * the chain.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import android.net.Uri

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.botchat.PostFreeResponseError
import com.fendetra.patientapp.core.service.botchat.PostFreeResponseReturnValue
import com.fendetra.patientapp.core.service.botchat.PostFreeResponseSuccess

import io.reactivex.Completable
import io.reactivex.functions.Function

class PostFreeResponseErrorFunction constructor(
  private val interactor: BotChatPageInteractor,
  private val textInput: String,
  private val photoInput: Uri
) : Function<PostFreeResponseReturnValue, Completable> {
  /**
   * Success completes so the chain moves on. Failure shows a banner, logs the error, and returns
   * a Completable that never completes.
   */
  override fun apply(
    returnValue: PostFreeResponseReturnValue
  ): Completable = when (returnValue) {
    is PostFreeResponseSuccess -> Completable.complete()
    is PostFreeResponseError -> {
      // The banner always uses the photo-reading error string, whatever the error was.
      interactor.uiNotificationService.showNotificationBanner(R.string._986c_chat_reading_photo_error)
      // The error is logged as its toString value under the key "error".
      interactor.logger.warn(
        "Failed to submit answer.",
        mapOf(Pair("error", returnValue.error.toString()))
      )
      // Using never() rather than an error means neither completion nor error handlers downstream
      // are invoked.
      Completable.never()
    }
  }
}
