/*
 * A one-shot pre-draw hook that picks the layout of a structured response's option buttons from
 * their measured heights. If all buttons share one height, they stay in a horizontal row and the
 * frame draws. Otherwise the row becomes a vertical, end-aligned column and the current frame is
 * cancelled so the layout can be measured again first.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import com.fendetra.patientapp.R

class OptionButtonsPreDrawListener(
  private val holder: StructuredResponseViewHolder,
  private val buttons: List<Button>
) : ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    // Removed first so the check runs once per registration, and the relayout it may trigger does
    // not run it again.
    holder.optionButtons.viewTreeObserver
      .removeOnPreDrawListener(this)

    val sameHeightSet = hashSetOf<Int>()
    val distinctHeightButtons = mutableListOf<Button>()
    buttons.forEach {
      // HashSet.add returns false for a height already seen, so heights 48, 48 and 72 leave two
      // entries and switch to vertical.
      if (sameHeightSet.add(it.height)) {
        distinctHeightButtons.add(it)
      }
    }

    // Buttons of differing heights are stacked vertically instead of side by side
    if (distinctHeightButtons.size > 1) {
      holder.view.findViewById<LinearLayout>(R.id.option_buttons)
        .orientation = LinearLayout.VERTICAL
      holder.view.findViewById<LinearLayout>(R.id.option_buttons).gravity = Gravity.END
      // Returning false skips this draw so that no frame is shown with the old horizontal layout.
      return false
    }

    holder.view.findViewById<LinearLayout>(R.id.option_buttons)
      .orientation = LinearLayout.HORIZONTAL

    // An empty list or a single button also ends here, because it yields at most one distinct
    // height.
    return true
  }
}
