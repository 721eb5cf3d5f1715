package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

/**
 * A divider representing an animated horizontal line between messages.
 */
class HorizontalDividerViewHolder(view: View) : InScrollViewHolder(view) {
  /**
   * Starts the layout's own animation once at creation; rebinding a recycled holder does not
   * replay it.
   */
  init {
    view.findViewById<LottieAnimationView>(R.id.horizontal_divider_animation)
      .playAnimation()
  }
}
