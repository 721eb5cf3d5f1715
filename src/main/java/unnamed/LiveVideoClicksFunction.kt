/*
 * On each invoke, casts the receiver to LiveVideoView, looks up the control chosen by id and
 * returns that control's throttledClick stream after share(). The id is set at construction, so
 * each instance maps to one control, and the view is looked up again on every call rather than
 * cached.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoView
import com.fendetra.patientapp.core.util.observables.throttledClick
import kotlin.jvm.internal.Lambda

// Returns the shared, throttled click stream of the LiveVideoView control picked by id.
class LiveVideoClicksFunction(
    private val id: Int,
    private val receiver: Any
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Ids 0 to 3 select the corner feed, end-call, mute and swap-camera controls in that
        // order; any other id throws NullPointerException.
        when (id) {
            0 -> {
                // The corner feed is a FrameLayout rather than a button, yet its clicks are read
                // the same way.
                val layout: FrameLayout = (receiver as LiveVideoView).findViewById(R.id.video_call_corner_feed)
                return layout.throttledClick.share()
            }
            1 -> {
                val button: ImageButton = (receiver as LiveVideoView).findViewById(R.id.video_call_end_call)
                return button.throttledClick.share()
            }
            2 -> {
                val button: ImageButton = (receiver as LiveVideoView).findViewById(R.id.video_call_mute)
                return button.throttledClick.share()
            }
            3 -> {
                val button: ImageButton = (receiver as LiveVideoView).findViewById(R.id.video_call_swap_camera)
                return button.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
