/*
 * Shows the camera button only when prompts exist and the photo equals the interactor's emptyUri;
 * for example, (emptyUri, true) shows it and (emptyUri, false) hides it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import android.net.Uri
import io.reactivex.functions.Consumer

internal class PhotoVisibilityConsumer(
  val interactor: BotChatOverlayInteractor
) : Consumer<Pair<Uri?, Boolean>> {
  override fun accept(t: Pair<Uri?, Boolean>) {
    val (photo, hasPrompts) = t
    interactor.presenter.setPhotoButtonVisible(hasPrompts && photo == interactor.emptyUri)
  }
}
