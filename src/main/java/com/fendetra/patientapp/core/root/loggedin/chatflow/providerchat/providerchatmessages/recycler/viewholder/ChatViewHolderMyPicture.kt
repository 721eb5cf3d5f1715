/*
 * Holds the single attachment image view of a MyPictureViewModel message.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ChatAttachmentDraweeView
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.MyPictureViewModel

/**
 * A ViewHolder for use by [MyPictureViewModel]
 */
class ChatViewHolderMyPicture(view: View) : ChatViewHolder<MyPictureViewModel>(view) {
  /**
   * This view must exist in the inflated layout, or the non-null property makes construction
   * throw.
   */
  val messagePicture: ChatAttachmentDraweeView = view.findViewById(R.id.chat_message_bubble_me_image)
}
