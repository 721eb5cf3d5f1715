/*
 * Renders a flow's bot page and carries out BotInteractor's presenter calls as fades, indicator
 * states and changes to the message, divider and input lists. Child views are found by id on each
 * access, so the class keeps no view references. Most suspending methods return only once their
 * fade, indicator sequence or layout pass has ended, each waiting through
 * suspendCancellableCoroutine with its listener removed on end or cancellation. This lets the
 * interactor run steps strictly one after another.
 */
package com.fendetra.flowrunner.android.components.bot

import android.animation.ObjectAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.flowrunner.android.sendAccessibilityFocusedEvent
import com.fendetra.flowrunner.android.views.BotIndicatorState
import com.fendetra.flowrunner.android.views.BotIndicatorView
import com.fendetra.flowrunner.android.views.LayoutPassCancellationHandler
import com.fendetra.flowrunner.android.views.LayoutPassPreDrawListener
import com.fendetra.patientapp.R
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The bot page of a flow: the header button, the bot indicator, the bot's messages and the input
 * container, played by [BotInteractor].
 */
class BotView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BotInteractor.Presenter {

    /**
     * Lazy, so resources are read on first use; this one duration applies to every fade in the
     * view, and ObjectAnimator further scales it by the system animator setting.
     */
    private val fadeInTime by lazy {
        context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }

    /**
     * Getters rather than cached fields: each access calls findViewById again, so they follow
     * whatever layout is currently inflated.
     */
    private val botIndicator: BotIndicatorView get() = findViewById(R.id.bot_indicator)
    private val scrollView: ScrollView get() = findViewById(R.id.scroll_view)
    private val viewList: LinearLayout get() = findViewById(R.id.view_list)
    private val nonInputList: LinearLayout get() = findViewById(R.id.non_input_list)

    /**
     * Reads the system animator duration scale, with 1.0 when the setting is absent.
     */
    override val animationScale: Float
        get() = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)

    /**
     * Only an exact 0 turns animation off; a scale of 0.5 still counts as enabled and the fades
     * run at half length.
     */
    override val isAnimationEnabled: Boolean
        get() = animationScale != 0f

    override suspend fun setExitType(exitType: BotInteractor.ExitType) {
        val headerButton = findViewById<ImageView>(R.id.bot_header_button)
        when (exitType) {
            BotInteractor.ExitType.EXIT -> {
                headerButton.contentDescription = resources.getString(R.string._986f_close_button_content_description)
                headerButton.setImageResource(R.drawable._986f_ic_close_white)
                headerButton.setColorFilter(context.getColor(R.color._986f_black_87))
                setVisibilityWithFade(headerButton, View.VISIBLE)
            }
            BotInteractor.ExitType.BACK -> {
                headerButton.contentDescription = resources.getString(R.string._986f_back_button_content_description)
                headerButton.setImageResource(R.drawable._986f_ic_arrow_back)
                setVisibilityWithFade(headerButton, View.VISIBLE)
            }
            // INVISIBLE rather than GONE, so the hidden button keeps its space in the header.
            BotInteractor.ExitType.NONE -> setVisibilityWithFade(headerButton, View.INVISIBLE)
        }
    }

    /**
     * Old content fades out before the lists are cleared; alpha is restored last so the next page
     * shows.
     */
    override suspend fun resetPage() {
        // Fades from the current alpha, so a page dimmed to 0.2 by setContentDimmed fades from 0.2
        // to 0, not from 1.
        fade(viewList, viewList.alpha, 0f)
        findViewById<FrameLayout>(R.id.input_container).removeAllViews()
        scrollView.scrollTo(0, 0)
        nonInputList.removeAllViews()
        findViewById<View>(R.id.bot_page_loading_overlay).visibility = View.GONE
        viewList.alpha = 1f
    }

    override suspend fun botTransition(block: suspend BotInteractor.BotTransitionScope.() -> Unit) {
        val transitionScope = object : BotInteractor.BotTransitionScope {
            override suspend fun scrollToBottom() {
                // A pending layout is awaited so the new content's height is known.
                if (viewList.isAttachedToWindow && viewList.isLayoutRequested) {
                    awaitLayoutPass(viewList)
                }
                // smoothScrollTo clamps y to the furthest scrollable position, so aiming at the
                // list's bottom edge lands at the end of the content.
                scrollView.smoothScrollTo(0, viewList.bottom)
            }
        }
        ScrollDetector(scrollView).detectScrolling { transitionScope.block() }
    }

    override suspend fun startInitialLoadingAnimation() {
        startInfiniteLoadingAnimation()
    }

    override fun startInfiniteLoadingAnimation() {
        setBotIndicatorState(BotIndicatorState.LOADING)
    }

    override fun startInfinitePulsingAnimation() {
        setBotIndicatorState(BotIndicatorState.PULSING)
    }

    /**
     * The running indicator sequence ends before the awaiting-input sequence plays and is awaited.
     */
    override suspend fun startAwaitingInputAnimation() {
        waitForAnimationCompletion()
        setBotIndicatorState(BotIndicatorState.AWAITING_INPUT)
        waitForAnimationCompletion()
    }

    override suspend fun addMessage(message: String) {
        // Inflated with nonInputList as parent only for its layout params, then added by hand;
        // adding it before fading lets the fade from 0 play on an attached view.
        val view = LayoutInflater.from(context).inflate(R.layout._986f_bot_message, nonInputList, false) as TextView
        view.text = message
        nonInputList.addView(view)
        fadeIn(view)
    }

    override suspend fun addDivider() {
        val divider = LayoutInflater.from(context).inflate(R.layout._986f_bot_divider, nonInputList, false)
        nonInputList.addView(divider)
        fadeIn(divider)
    }

    /**
     * Dropping repeatCount to 0 lets a looping sequence finish its current cycle, so the wait can
     * complete.
     */
    override suspend fun waitForAnimationCompletion() {
        botIndicator.repeatCount = 0
        waitForAnimationCompletion(botIndicator)
    }

    override suspend fun setContentDimmed(dimmed: Boolean) {
        findViewById<View>(R.id.bot_page_loading_overlay).visibility = if (dimmed) View.VISIBLE else View.GONE
        // The target is 0.2 when dimmed and 1 otherwise, always starting from the current alpha,
        // so undimming from 0.2 fades from 0.2 to 1.
        fade(viewList, viewList.alpha, if (dimmed) 0.2f else 1f)
    }

    override fun setHeaderButtonClickListener(listener: () -> Unit) {
        findViewById<ImageView>(R.id.bot_header_button).setOnClickListener { listener() }
    }

    suspend fun fadeIn(view: View) {
        fade(view, 0f, 1f)
    }

    private fun setBotIndicatorState(state: BotIndicatorState) {
        botIndicator.botState = state
        // Only the pulsing and loading states move accessibility focus to the indicator.
        if (state == BotIndicatorState.PULSING || state == BotIndicatorState.LOADING) {
            botIndicator.sendAccessibilityFocusedEvent()
        }
    }

    private suspend fun setVisibilityWithFade(view: View, newVisibility: Int) {
        // Returns early when the view already has the target visibility, so switching between EXIT
        // and BACK swaps the icon without a new fade.
        if (view.visibility == newVisibility) return
        if (newVisibility == View.VISIBLE) {
            view.visibility = View.VISIBLE
            fadeIn(view)
        } else {
            // Hiding fades out first and changes visibility only afterwards, then restores alpha
            // to 1 so a view made visible elsewhere is not left transparent.
            fade(view, view.alpha, 0f)
            view.visibility = newVisibility
            view.alpha = 1f
        }
    }

    /**
     * With animations off the alpha is set at once, so callers never wait on an animation that
     * will not play.
     */
    private suspend fun fade(view: View, startAlpha: Float, endAlpha: Float) {
        if (isAnimationEnabled) {
            val animation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
            animation.duration = fadeInTime
            animation.start()
            suspendCancellableCoroutine<Unit> { cont ->
                if (!animation.isStarted) {
                    cont.resume(Unit)
                } else {
                    val listener = EndingAnimationListener { animation.removeListener(it); if (cont.isActive) cont.resume(Unit) }
                    animation.addListener(listener)
                    cont.invokeOnCancellation { animation.removeListener(listener) }
                }
            }
        }
        // Reached after the wait as well as when animations are off, pinning the final alpha to
        // endAlpha; a cancelled wait throws before this line.
        view.alpha = endAlpha
    }

    private suspend fun waitForAnimationCompletion(lottieAnimationView: LottieAnimationView) {
        // Both early returns avoid suspending on an end callback that would never come.
        if (!isAnimationEnabled || !lottieAnimationView.isAnimating) return
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = EndingAnimationListener {
                lottieAnimationView.removeAnimatorListener(it)
                if (cont.isActive) cont.resume(Unit)
            }
            lottieAnimationView.addAnimatorListener(listener)
            cont.invokeOnCancellation { lottieAnimationView.removeAnimatorListener(listener) }
        }
    }

    // Resumes once the view's next layout pass is done; the listener goes away on cancellation too.
    private suspend fun awaitLayoutPass(view: View) = suspendCancellableCoroutine<Unit> { cont ->
        val listener = Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>()
        // The listener is built with the holder that will contain it, and the cancellation handler
        // gets the same holder, so both refer to the one registered listener.
        listener.element = LayoutPassPreDrawListener(listener, cont, view)
        view.viewTreeObserver.addOnPreDrawListener(listener.element)
        cont.invokeOnCancellation(LayoutPassCancellationHandler(listener, view))
    }
}
