/*
 * A ConstraintLayout that draws a chat-style bot page. It builds a BotLogic around itself and
 * starts it once the layout has been inflated. Its suspend methods add messages, dividers and
 * inputs, or change the header and the dimming, and each returns only after its fade or Lottie
 * animation ends. So calling them in order plays each step after the one before. Every fade goes
 * through fade(), which skips the animator and only sets the final alpha when the system animator
 * scale is zero.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.animation.ObjectAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BotView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), LogicViewApi {

  /**
   * The logic is created along with the view, but it is started only in onFinishInflate.
   */
  internal val logic = BotLogic(this)

  enum class ExitType {
    BACK,
    EXIT,
    NONE
  }

  interface Listener {
    fun headerButtonClicked()
  }

  private val fadeInTime by lazy {
    context.resources.getInteger(R.integer._986c_bot_message_fade_time_ms)
  }

  override var listener: Listener? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    // This runs after the layout's children exist, so lookups by id from here on can find them.
    logic.init()
  }

  private fun setBotIndicatorState(indicatorState: BotIndicatorState) {
    findViewById<BotIndicatorView>(R.id.bot_indicator).botState = indicatorState

    // Only the pulsing and loading states send an accessibility focus event; awaiting input does
    // not.
    if (indicatorState == BotIndicatorState.PULSING || indicatorState == BotIndicatorState.LOADING) {
      findViewById<BotIndicatorView>(R.id.bot_indicator).sendAccessibilityFocusedEvent()
    }
  }

  /**
   * Returning early when nothing changes keeps a visible view from fading in again from zero.
   */
  suspend fun setVisibilityWithFade(view: View, newVisibility: Int) {
    if (view.visibility == newVisibility) {
      return
    }

    // Showing sets the visibility before the fade so the fade can be seen. Hiding does it the
    // other way round, fading out first and then setting the visibility.
    if (newVisibility == View.VISIBLE) {
      view.visibility = View.VISIBLE
      fadeIn(view)
    } else {
      fade(view, view.alpha, 0f)
      view.visibility = newVisibility
    }
  }

  override fun startInfinitePulsingAnimation() {
    findViewById<BotIndicatorView>(R.id.bot_indicator).startAnimation(BotIndicatorView.Sequences.PULSING)
    setBotIndicatorState(BotIndicatorState.PULSING)
  }

  override fun startInfiniteLoadingAnimation() {
    findViewById<BotIndicatorView>(R.id.bot_indicator).startAnimation(BotIndicatorView.Sequences.LOADING)
    setBotIndicatorState(BotIndicatorState.LOADING)
  }

  /**
   * This first lets the running pulsing or loading loop finish, then switches the indicator to
   * awaiting input and waits for that sequence too.
   */
  override suspend fun startAwaitingInputAnimation() {
    // Wait for animation to finish
    waitForAnimationCompletion()
    setBotIndicatorState(BotIndicatorState.AWAITING_INPUT)
    // Start awaiting-input animation
    findViewById<BotIndicatorView>(R.id.bot_indicator).startAnimation(BotIndicatorView.Sequences.AWAITING_INPUT)
    waitForAnimationCompletion()
  }

  override suspend fun waitForAnimationCompletion() {
    // Setting the repeat count to zero lets a looping sequence end after its current cycle, so the
    // wait below can resume.
    findViewById<BotIndicatorView>(R.id.bot_indicator).repeatCount = 0
    waitForAnimationCompletion(findViewById<BotIndicatorView>(R.id.bot_indicator))
  }

  override suspend fun addInput(inputView: View) {
    findViewById<FrameLayout>(R.id.input_container).addView(inputView)
    fadeIn(inputView)
  }

  override suspend fun addMessage(message: String) {
    // With attachToRoot set to false, the list's layout params are applied but the view is not
    // added; the next lines add it after setting the text.
    val view = LayoutInflater.from(context)
      .inflate(R.layout._986c_bot_chat_message, findViewById(R.id.non_input_list), false) as TextView
    view.text = message
    findViewById<LinearLayout>(R.id.non_input_list).addView(view)

    fadeIn(view)
  }

  override suspend fun addDivider() {
    val dividerView = LayoutInflater.from(context)
      .inflate(R.layout._986c_bot_page_horizontal_divider_view, findViewById(R.id.non_input_list), false)

    findViewById<LinearLayout>(R.id.non_input_list).addView(dividerView)

    // Play divider animation
    dividerView.findViewById<LottieAnimationView>(R.id.horizontal_divider_animation).playAnimation()
    waitForAnimationCompletion(dividerView.findViewById<LottieAnimationView>(R.id.horizontal_divider_animation))
  }

  /**
   * The list fades from 0.2, the dimmed alpha, down to 0 while its content is cleared. Its alpha
   * is then set back to 1 so the next page's content shows.
   */
  override suspend fun resetPage() {
    fade(findViewById(R.id.view_list), 0.2f, 0f)
    findViewById<FrameLayout>(R.id.input_container).removeAllViews()
    findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, 0)
    findViewById<LinearLayout>(R.id.non_input_list).removeAllViews()
    findViewById<View>(R.id.bot_page_loading_overlay).visibility = View.GONE
    findViewById<LinearLayout>(R.id.view_list).alpha = 1f
  }

  suspend fun fadeIn(view: View) {
    fade(view, 0f, 1f)
  }

  override fun setHeaderButtonClickListener(listener: () -> Unit) {
    findViewById<ImageView>(R.id.bot_header_button).setOnClickListener { listener() }
  }

  /**
   * This does not suspend. The ViewPropertyAnimator runs after the method returns, unlike the
   * awaited fade in setContentDimmed. It also hides the soft keyboard.
   */
  fun setIsSubmitting(isSubmitting: Boolean) {
    val animationTime = resources.getInteger(R.integer._986c_general_fade_duration_ms).toLong()
    findViewById<View>(R.id.bot_page_loading_overlay).visibility = if (isSubmitting) View.VISIBLE else View.GONE
    hideSoftKeyboard()
    findViewById<LinearLayout>(R.id.view_list).animate()
      .alpha(if (isSubmitting) 0.2f else 1f)
      .setDuration(animationTime)
      .start()
  }

  override suspend fun setContentDimmed(isDimmed: Boolean) {
    findViewById<View>(R.id.bot_page_loading_overlay).visibility = if (isDimmed)
      View.VISIBLE else View.GONE

    val alpha = if (isDimmed) 0.2f else 1f

    // Starting from the current alpha means a list that is already dimmed or faded continues from
    // where it is instead of jumping.
    fade(
      view = findViewById(R.id.view_list),
      startAlpha = findViewById<LinearLayout>(R.id.view_list).alpha,
      endAlpha = alpha
    )
  }

  /**
   * EXIT and BACK set the icon and content description before the button fades in. NONE fades it
   * to INVISIBLE, so the header keeps its space.
   */
  suspend fun setExitTypeInternal(exitType: ExitType) {
    when (exitType) {
      ExitType.EXIT -> {
        val headerButton = findViewById<ImageView>(R.id.bot_header_button).apply {
          contentDescription = resources.getString(R.string._986c_close_button_content_description)
          setImageResource(R.drawable._986c_ic_close_white)
        }
        setVisibilityWithFade(headerButton, View.VISIBLE)
      }
      ExitType.BACK -> {
        val headerButton = findViewById<ImageView>(R.id.bot_header_button).apply {
          contentDescription = resources.getString(R.string._986c_back_button_content_description)
          setImageResource(R.drawable._986c_ic_arrow_back)
        }
        setVisibilityWithFade(headerButton, View.VISIBLE)
      }
      ExitType.NONE -> {
        val headerButton = findViewById<ImageView>(R.id.bot_header_button)
        setVisibilityWithFade(headerButton, View.INVISIBLE)
      }
    }
  }

  /**
   * This reads the system animator duration scale, which defaults to 1.0 when the setting is
   * missing.
   */
  override val animationScale: Float
    get() = Settings.Global.getFloat(
      context.contentResolver,
      Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
    )

  override val isAnimationEnabled: Boolean
    get() = animationScale != 0f

  /**
   * The end alpha is set after every fade, so when animation is disabled the view still ends up
   * right. For example, fade(view, 0.2f, 0f) at scale 0 sets the alpha straight to 0.
   */
  suspend fun fade(view: View, startAlpha: Float, endAlpha: Float) {
    if (isAnimationEnabled) {
      val animation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
      animation.duration = fadeInTime.toLong()
      animation.start()

      waitForAnimationCompletion(animation)
    }
    view.alpha = endAlpha
  }

  /**
   * If the animator is not running, this resumes at once. Otherwise a listener removes itself and
   * resumes when the animation ends, and cancelling the coroutine also removes it.
   */
  private suspend fun waitForAnimationCompletion(animation: ObjectAnimator) {
    if (!isAnimationEnabled) return

    return suspendCancellableCoroutine { cont ->
      if (!animation.isStarted) {
        cont.resume(Unit)
      } else {
        val listener = EndingAnimationListener(
          onEnd = {
            animation.removeListener(it)
            cont.resume(Unit)
          }
        )

        animation.addListener(listener)
        cont.invokeOnCancellation {
          animation.removeListener(listener)
        }
      }
    }
  }

  /**
   * This works like the ObjectAnimator overload but checks isAnimating. A Lottie view that has
   * already stopped resumes straight away.
   */
  suspend fun waitForAnimationCompletion(lottieAnimationView: LottieAnimationView) {
    if (!isAnimationEnabled) return

    return suspendCancellableCoroutine { cont ->
      if (!lottieAnimationView.isAnimating) {
        cont.resume(Unit)
      } else {
        val listener = EndingAnimationListener(
          onEnd = {
            lottieAnimationView.removeAnimatorListener(it)
            cont.resume(Unit)
          }
        )

        lottieAnimationView.addAnimatorListener(listener)
        cont.invokeOnCancellation {
          lottieAnimationView.removeAnimatorListener(listener)
        }
      }
    }
  }
}
