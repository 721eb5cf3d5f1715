/*
 * Gives a click stream for one of two controls in the bot chat header, chosen by the id fixed at
 * construction: 0 is the end button and 1 is the clinician photo. Each invoke looks up the view
 * again and returns its throttledClick stream through share(). Any other id throws
 * NullPointerException.
 */
package unnamed

import android.widget.Button
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderView
import com.fendetra.patientapp.core.util.observables.throttledClick

class BotChatHeaderClicks(private val id: Int, private val view: BotChatHeaderView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<Button>(R.id.end_button)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<SimpleDraweeView>(R.id.clinician_photo)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
