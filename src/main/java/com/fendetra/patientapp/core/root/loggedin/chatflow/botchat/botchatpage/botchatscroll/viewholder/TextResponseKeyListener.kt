/*
 * On Tab, moves focus to the next focusable view on the right and consumes the key, for down and
 * up events alike; other keys return false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.KeyEvent
import android.view.View

object TextResponseKeyListener : View.OnKeyListener {
  override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
    return when (keyCode) {
      KeyEvent.KEYCODE_TAB -> {
        v.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
        true
      }
      else -> false
    }
  }
}
