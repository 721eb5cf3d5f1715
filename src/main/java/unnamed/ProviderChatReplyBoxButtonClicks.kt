/*
 * Supplies the click stream for one ProviderChatReplyBoxView control, chosen by the constructor's
 * id. Ids map to camera 0, preview close 1 and send 2.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox.ProviderChatReplyBoxView
import com.fendetra.patientapp.core.util.observables.throttledClick

class ProviderChatReplyBoxButtonClicks(private val id: Int,
                                       private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner must be a ProviderChatReplyBoxView or the cast throws. Each branch returns share()
    // on throttledClick, and any other id throws NullPointerException.
    return when (id) {
      0 -> (owner as ProviderChatReplyBoxView).findViewById<ImageButton>(R.id.chat_keyboard_text_camera).throttledClick.share()
      1 -> (owner as ProviderChatReplyBoxView).findViewById<ImageButton>(R.id.chat_bottom_text_preview_close).throttledClick.share()
      // Send is looked up as a Button, while the other two are ImageButtons.
      2 -> (owner as ProviderChatReplyBoxView).findViewById<Button>(R.id.chat_keyboard_text_send).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
