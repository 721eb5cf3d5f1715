/*
 * Holds the author photo and the attachment image of a TheirPictureViewModel message.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatAttachmentDraweeView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TheirPictureViewModel

class ChatViewHolderTheirPicture(view: View) : ChatViewHolder<TheirPictureViewModel>(view) {
  /**
   * Uses the same author-photo id as ChatViewHolderTheirText, so both message kinds find the
   * author image the same way.
   */
  val authorPhoto: SimpleDraweeView = view.findViewById(R.id.chat_message_bubble_them_author)
  val messagePicture: ChatAttachmentDraweeView = view.findViewById(R.id.chat_message_bubble_them_image)
}
