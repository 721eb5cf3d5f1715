package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.widget.ImageButton
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener

/**
 * This ViewHolder is used when a photo is selected, either from the camera or photo gallery.
 */
class PhotoPreviewViewHolder(val view: View, val listener: InScrollItemListener) : InScrollViewHolder(view) {
  /*
  This is a container around the photo preview image UI
   */
  val previewImageHolder: View = view.findViewById(R.id.photo_preview_holder)

  /**
   * Each lookup is assigned to a non-null type, so a missing id throws when the holder is
   * constructed.
   */
  val previewImageView: SimpleDraweeView = view.findViewById(R.id.photo_preview_image)
  /**
   * Button that removes the selected photo from the preview.
   */
  val removePreviewButton: ImageButton = view.findViewById<ImageButton>(R.id.photo_preview_remove)
}
