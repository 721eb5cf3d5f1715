/*
 * Progress overlay that is hidden when created. Two seconds after it is shown, it fades in a
 * please-wait text, and it hides that text whenever the overlay leaves the visible state.
 */
package com.fendetra.patientapp.core.android.controls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.setVisibilityWithFade

class ProgressOverlaySpinner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_progress_overlay_spinner, this, true)
    isVisible = false
  }

  /**
   * The when handles VISIBLE and treats every other visibility value the same way.
   */
  @SuppressLint("SwitchIntDef")
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    when (visibility) {
      View.VISIBLE -> {
        // Begin transition in 2s
        if (findViewById<TextView>(R.id.please_wait_text).isVisible) return
        // The animation changes no property and only serves as a 2000 ms timer whose end action
        // fades the text in.
        findViewById<TextView>(R.id.please_wait_text).animate()
            .setStartDelay(2000)
            .withEndAction {
              findViewById<TextView>(R.id.please_wait_text).setVisibilityWithFade(View.VISIBLE)
            }
            .start()
      }
      else -> {
        // Cancelling drops the pending end action, and INVISIBLE lets the next show start the
        // two-second wait again.
        findViewById<TextView>(R.id.please_wait_text).animate().cancel()
        findViewById<TextView>(R.id.please_wait_text).visibility = View.INVISIBLE
      }
    }
  }
}
