/*
 * Returns the throttled click stream, passed through share(), for the accept button (id 0) or the
 * reject button (id 1) of the incoming live chat view. Both are looked up as ButtonWithFont on
 * every invoke. Any other id throws NullPointerException.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatView
import com.fendetra.patientapp.core.util.observables.throttledClick

class IncomingLiveChatClicks(private val id: Int, private val view: IncomingLiveChatView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<ButtonWithFont>(R.id.incoming_call_accept)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<ButtonWithFont>(R.id.incoming_call_reject)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
