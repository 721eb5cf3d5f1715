/*
 * A chat view model for a picture message, carrying its URI and author photo.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class TheirPictureViewModel(
  override val id: String?,
  val pictureUri: String?,
  val authorPhoto: AuthorPhoto
) : ChatMessageViewModel
