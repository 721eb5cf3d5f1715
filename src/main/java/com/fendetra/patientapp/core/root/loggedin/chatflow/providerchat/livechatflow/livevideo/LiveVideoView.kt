/*
 * Renders the live video call and serves as the interactor's presenter. It exposes button clicks
 * as observables and, when told, shows the name, mute state, stats, spinner and toasts. The
 * publisher and subscriber video views arrive separately. Only once both are set are they placed,
 * one in the corner frame and one fullscreen, and flipFeeds swaps them.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherKitWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberKitWrapper
import com.fendetra.patientapp.core.util.setVisible
import com.opentok.android.BaseVideoRenderer
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_live_video.view.*
import me.drakeet.support.toast.ToastCompat

class LiveVideoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), LiveVideoInteractor.LiveVideoPresenter {
  /**
   * The click streams are created lazily, so the child view lookups run on first access, after
   * inflation has added the children, and not during construction.
   */
  private val cornerFeedClickedLazy = lazy { video_call_corner_feed.clicks() }

  private val endCallClickedLazy = lazy { video_call_end_call.clicks() }

  private val muteButtonClickedLazy = lazy { video_call_mute.clicks() }

  private val swapCameraClickedLazy = lazy { video_call_swap_camera.clicks() }

  /**
   * Stays null until the matching setter runs; while either feed is null, setFlippedFeeds does
   * nothing.
   */
  private var publisherView: View? = null

  private var subscriberView: View? = null

  /**
   * Rearranges the feeds, then toggles the corner feed's content description between the physician
   * and patient strings. Any other current description becomes the physician one.
   */
  override fun flipFeeds(isFlipped: Boolean) {
    setFlippedFeeds(isFlipped)
    if (video_call_corner_feed.contentDescription == resources.getString(R.string._986c_call_corner_feed_content_description_physician)) {
      video_call_corner_feed.contentDescription =
        resources.getString(R.string._986c_call_corner_feed_content_description_patient)
    } else {
      video_call_corner_feed.contentDescription =
        resources.getString(R.string._986c_call_corner_feed_content_description_physician)
    }
  }

  override val cornerFeedClicked: Observable<Unit> by cornerFeedClickedLazy

  override val endCallClicked: Observable<Unit> by endCallClickedLazy

  override val muteButtonClicked: Observable<Unit> by muteButtonClickedLazy

  override val swapCameraClicked: Observable<Unit> by swapCameraClickedLazy

  /**
   * The raw value is formatted into a template string resource, so callers pass only the statistic
   * text.
   */
  override fun setAudioStatsText(text: String) {
    video_call_audio_stats.text = resources.getString(
        R.string._986c_call_debug_stat_audio_template, text)
  }

  override fun setDrName(drName: String) {
    video_call_name.text = drName
  }

  override fun setIsMuted(isMuted: Boolean) {
    video_call_mute.setImageResource(
      if (isMuted) R.drawable._986c_ic_mic_off_teal else R.drawable._986c_ic_mic_off_white
    )
    video_call_mute.setBackgroundResource(
      if (isMuted) R.drawable._986c_bg_circle_white else R.drawable._986c_bg_circle_white_30)
  }

  /**
   * Casts to PublisherKitWrapper to reach the underlying publisher, so any other PublisherWrapper
   * type throws ClassCastException here. The renderer, if present, is set to fill scaling, and the
   * feeds are reset to unflipped.
   */
  override fun setPublisher(publisher: PublisherWrapper) {
    (publisher as PublisherKitWrapper).publisher.renderer?.setStyle(
        BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
    publisherView = publisher.publisher.view
    setFlippedFeeds(false)
  }

  /**
   * Works like setPublisher for the subscriber side. Whichever of the two setters runs second is
   * the one that places both feeds, and it places them unflipped.
   */
  override fun setSubscriber(subscriber: SubscriberKitWrapper) {
    subscriber.subscriber.renderer?.setStyle(
        BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
    subscriberView = subscriber.subscriber.view
    setFlippedFeeds(false)
  }

  override fun setVideoStatsText(text: String) {
    video_call_video_stats.text = resources.getString(
        R.string._986c_call_debug_stat_video_template, text)
  }

  override fun showAudioStats(show: Boolean) {
    video_call_audio_stats.setVisible(show)
  }

  override fun showPoorConnection(show: Boolean) {
    video_call_poor_connection.setVisible(show)
  }

  override fun showProgressSpinner(spinning: Boolean) {
    video_call_progress.setVisible(spinning)
  }

  override fun showToast(message: String) {
    ToastCompat.makeText(context, message, Toast.LENGTH_SHORT)
        .show()
  }

  override fun showVideoStats(show: Boolean) {
    video_call_video_stats.setVisible(show)
  }

  /**
   * Empties both frames before adding views, so a view never still has a parent when it is moved
   * to the other frame. With isFlipped false, the publisher goes in the corner and the subscriber
   * goes fullscreen; true reverses them.
   */
  private fun setFlippedFeeds(isFlipped: Boolean) {
    if (subscriberView == null || publisherView == null) {
      return
    }
    video_call_corner_feed.removeAllViews()
    video_call_fullscreen_feed.removeAllViews()
    video_call_corner_feed.addView(if (isFlipped) subscriberView else publisherView)
    video_call_fullscreen_feed.addView(if (isFlipped) publisherView else subscriberView)
  }
}
