package unnamed

import android.widget.Button
import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class BotChatOverlayClicks(private val id: Int, private val view: BotChatOverlayView) :
  Function0<Any> {
  override fun invoke(): Any = when (id) {
    // The camera button passes its own throttle window of 250 ms; skip uses the default.
    0 -> view.findViewById<ImageButton>(R.id.camera_button).throttledClick(250).share()
    1 -> view.findViewById<Button>(R.id.skip_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
