// The view properties that Kotlin Android Extensions made for layout _986c_live_video: each finds its view by id.
package kotlinx.android.synthetic.main._986c_live_video.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.fendetra.patientapp.R

/**
 * Every getter here repeats the findViewById search each time it is read and caches nothing, so a
 * caller that touches one view many times can keep the returned view in a local.
 */
val View.video_call_audio_stats: TextView get() = findViewById(R.id.video_call_audio_stats)
/**
 * Both feed getters return FrameLayout, so their ids must name FrameLayouts or subclasses, because
 * the found view is cast to that type.
 */
val View.video_call_corner_feed: FrameLayout get() = findViewById(R.id.video_call_corner_feed)
val View.video_call_end_call: ImageButton get() = findViewById(R.id.video_call_end_call)
val View.video_call_fullscreen_feed: FrameLayout get() = findViewById(R.id.video_call_fullscreen_feed)
val View.video_call_mute: ImageButton get() = findViewById(R.id.video_call_mute)
val View.video_call_name: TextView get() = findViewById(R.id.video_call_name)
val View.video_call_poor_connection: TextView get() = findViewById(R.id.video_call_poor_connection)
/**
 * video_call_progress must resolve to a ProgressBar, and the mute, swap-camera and end-call ids
 * must resolve to ImageButtons, to match the declared types.
 */
val View.video_call_progress: ProgressBar get() = findViewById(R.id.video_call_progress)
val View.video_call_swap_camera: ImageButton get() = findViewById(R.id.video_call_swap_camera)
val View.video_call_video_stats: TextView get() = findViewById(R.id.video_call_video_stats)
