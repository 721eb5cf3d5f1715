/*
 * Maps ids 0 to 2 to the end, mute and speaker buttons of a LiveAudioView and returns each one's
 * throttledClick stream through share(). findViewById runs on every invoke, and any other id
 * throws NullPointerException.
 */
package unnamed

import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class LiveAudioClicks(private val id: Int, private val view: LiveAudioView) : Function0<Any> {
    override fun invoke(): Any = when (id) {
      0 -> view.findViewById<ImageButton>(R.id.audio_call_end).throttledClick.share()
      1 -> view.findViewById<ImageButton>(R.id.audio_call_mute).throttledClick.share()
      2 -> view.findViewById<ImageButton>(R.id.audio_call_speaker).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
