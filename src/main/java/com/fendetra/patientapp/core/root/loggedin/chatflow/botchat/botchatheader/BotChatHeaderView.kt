/*
 * Implements the header presenter as a ConstraintLayout. It exposes click streams for the end
 * button and the clinician photo, and it handles presenter calls by looking up child views by id
 * each time. Theme and indicator-state calls set the backgrounds, the indicator's flags and the
 * description that screen readers speak. Loading a clinician photo through Fresco starts a delayed
 * slide of the photo and end button once the final image is set. Fades use the page fade-in
 * duration, and the indicator fade is wrapped as a Completable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Completable
import io.reactivex.Observable

class BotChatHeaderView(
  context: Context,
  attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0), BotChatHeaderInteractor.BotChatHeaderPresenter {

  /**
   * Lazy, so the button lookup happens on first access, after inflation has added the children,
   * rather than during construction.
   */
  override val endButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.end_button).clicks() }
  override val providerPhotoClicked: Observable<Unit> by lazy { findViewById<SimpleDraweeView>(R.id.clinician_photo).clicks() }

  /**
   * Read from resources on each call and shared by both fade transitions.
   */
  private fun getFadeDuration(): Long {
    return resources.getInteger(R.integer._986c_page_fade_in_duration_ms).toLong()
  }

  /**
   * NO_HIDE_DESCENDANTS hides the header and every child from accessibility services; AUTO hands
   * that choice back to the system.
   */
  override fun setAccessibility(accessible: Boolean) {
    importantForAccessibility = if (accessible) {
      View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    } else {
      View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
  }

  /**
   * The solid and gradient layers always get the same visibility.
   */
  override fun setBackgroundVisibility(visible: Boolean) {
    val solidBackground = findViewById<View>(R.id.header_solid_bg)
    solidBackground.setVisible(visible)
    val gradientBackground = findViewById<View>(R.id.header_gradient_bg)
    gradientBackground.setVisible(visible)
  }

  /**
   * Each branch sets the indicator's state and the description that screen readers read when the
   * indicator is focused.
   */
  override fun setBotIndicatorState(indicatorState: BotIndicatorState) {
    when (indicatorState) {
      BotIndicatorState.RESTING -> {
        findViewById<BotIndicatorView>(R.id.bot_indicator).botState = indicatorState
        findViewById<BotIndicatorView>(R.id.bot_indicator).contentDescription =
          context.getString(R.string._986c_bot_indicator_resting)
      }
      BotIndicatorState.PULSING -> {
        findViewById<BotIndicatorView>(R.id.bot_indicator).botState = indicatorState
        findViewById<BotIndicatorView>(R.id.bot_indicator).contentDescription =
          context.getString(R.string._986c_bot_indicator_glowing)
      }
      BotIndicatorState.AWAITING_INPUT -> {
        findViewById<BotIndicatorView>(R.id.bot_indicator).botState = indicatorState
        val content = context.getString(R.string._986c_bot_indicator_ready)
        findViewById<BotIndicatorView>(R.id.bot_indicator).contentDescription = content
        // Only AWAITING_INPUT is announced aloud; other states just change the description read on focus.
        announceForAccessibility(content)
      }
      BotIndicatorState.LOADING -> {
        findViewById<BotIndicatorView>(R.id.bot_indicator).botState = indicatorState
        findViewById<BotIndicatorView>(R.id.bot_indicator).contentDescription =
          context.getString(R.string._986c_bot_indicator_loading)
      }
    }
  }

  override fun setIndicatorAccessibilityFocus() {
    val indicatorView = findViewById<BotIndicatorView>(R.id.bot_indicator)
    indicatorView.sendAccessibilityFocusedEvent()
  }

  /**
   * Each theme sets both background layers and the indicator's useAlternateModule flag, so
   * switching back to DEFAULT fully undoes CLINICIAN_CLAIM.
   */
  override fun setTheme(theme: BotHeaderTheme) {
    when (theme) {
      BotHeaderTheme.CLINICIAN_CLAIM -> {
        findViewById<View>(R.id.header_solid_bg).setBackgroundResource(
          R.color._986c_clinician_claim_background
        )
        findViewById<View>(R.id.header_gradient_bg).setBackgroundResource(
          R.drawable._986c_bg_bot_header_clinician
        )
        findViewById<BotIndicatorView>(R.id.bot_indicator).useAlternateModule = true
      }
      BotHeaderTheme.DEFAULT -> {
        findViewById<View>(R.id.header_solid_bg).setBackgroundResource(R.color._986c_white)
        findViewById<View>(R.id.header_gradient_bg).setBackgroundResource(
          R.drawable._986c_bg_bot_header
        )
        findViewById<BotIndicatorView>(R.id.bot_indicator).useAlternateModule = false
      }
    }
  }

  // Once the photo is loaded, slide the photo and the end button to the left
  override fun showClinicianPhoto(photoUri: String) {
    // Slide distances come from the photo view's width at the moment the final image is set; a
    // width of 0 would slide both views only by their margins.
    val controllerListener: BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
      override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        val photoSize = findViewById<SimpleDraweeView>(R.id.clinician_photo).width.toFloat()
        val buttonMargin = resources.getDimensionPixelSize(R.dimen._986c_bot_chat_header_side_margin)
        val photoMargin = resources.getDimensionPixelSize(R.dimen._986c_bot_chat_header_photo_spacing)
        val slideDuration = resources.getInteger(R.integer._986c_button_slide_duration_ms).toLong()
        // The page fade-out duration is reused as the start delay, so the slide waits that long
        // before moving.
        val slideDelay = resources.getInteger(R.integer._986c_page_fade_out_duration_ms).toLong()
        // Example: a photo 100 px wide with a 16 px side margin moves to translationX -116; with
        // an 8 px photo spacing, the end button moves to -108.
        val photoAnim = ObjectAnimator.ofFloat(
          findViewById<SimpleDraweeView>(R.id.clinician_photo),
          "translationX",
          0f, -(buttonMargin + photoSize)
        )
        photoAnim.duration = slideDuration
        photoAnim.startDelay = slideDelay
        photoAnim.start()
        // The button animator uses the same duration and delay as the photo, so both move in step.
        val closeAnim = ObjectAnimator.ofFloat(
          findViewById<Button>(R.id.end_button),
          "translationX",
          0f, -(photoSize + photoMargin)
        )
        closeAnim.duration = slideDuration
        closeAnim.startDelay = slideDelay
        closeAnim.start()
      }
    }


    // With progressive rendering disabled, no partial scans of the photo are drawn before the full
    // image.
    val request = ImageRequestBuilder
      .newBuilderWithSource(Uri.parse(photoUri))
      .setProgressiveRenderingEnabled(false)
      .build()
    val controller = Fresco.newDraweeControllerBuilder()
      .setControllerListener(controllerListener)
      .setImageRequest(request)
      .build()
    val clinicianPhoto = findViewById<SimpleDraweeView>(R.id.clinician_photo)
    // Assigning the controller starts the load; each call animates again from translation 0 once
    // its image arrives.
    clinicianPhoto.controller = controller
  }

  /**
   * Nothing runs until subscription; each subscriber starts its own fade and completes only when
   * the fade's end callback fires.
   */
  override fun transitionBotIndicatorVisibility(visible: Boolean): Completable =
    Completable.create { emitter ->
      findViewById<BotIndicatorView>(R.id.bot_indicator)
        .setVisibilityWithFade(
          if (visible) View.VISIBLE else View.GONE,
          getFadeDuration()
        ) { emitter.onComplete() }
    }

  /**
   * Unlike the indicator transition, this one gives callers no completion signal.
   */
  override fun transitionEndButtonVisible(visible: Boolean) {
    findViewById<Button>(R.id.end_button)
      .setVisibilityWithFade(
        if (visible) View.VISIBLE else View.GONE,
        getFadeDuration()
      )
  }
}
