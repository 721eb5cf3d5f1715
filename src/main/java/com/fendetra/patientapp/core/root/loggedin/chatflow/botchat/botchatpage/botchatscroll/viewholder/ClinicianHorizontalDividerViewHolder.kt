/*
 * Plays a divider animation loaded from a named Lottie asset, unlike HorizontalDividerViewHolder,
 * which plays whatever the view already holds.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

/**
 * Similar to the horizontal divider, but playing a different animation.
 */
class ClinicianHorizontalDividerViewHolder(view: View) : InScrollViewHolder(view) {
  /**
   * Because this runs in init, the animation plays once per created holder and does not replay
   * when a recycled holder is bound again.
   */
  init {
    val animation = view.findViewById<LottieAnimationView>(R.id.horizontal_divider_animation)
    // The asset is set before playAnimation so that the play call starts this animation.
    animation.setAnimation("animations/SecondaryContentBreakIndicator.json")
    animation.playAnimation()
  }
}
