/*
 * Forwards an emission from the photo preview item to the holder's listener with the model and an
 * empty string as the response.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.PhotoPreviewViewModel

import io.reactivex.functions.Consumer

class PhotoPreviewConsumer(
  private val holder: PhotoPreviewViewHolder,
  private val model: PhotoPreviewViewModel
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    holder.listener.onItemResponse(model, "")
  }
}
