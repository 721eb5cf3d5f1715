/*
 * Renders a bottom modal and serves as the interactor's presenter. setModalConfiguration fills the
 * header, the paragraphs and the optional secondary text from resource ids, and three lazily built
 * click streams report taps. show and hide slide the content and shadow with a Slide transition
 * rooted at bottom_modal while the background fades over the same FADE_TIME. Each can run a
 * callback when the slide ends.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible

@SuppressLint("CheckResult")
class BottomModalView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), BottomModalInteractor.BottomModalPresenter {

    /**
     * Read once at construction and used both as the slide duration and as the background fade
     * duration, so the two animations stay in step.
     */
    private val FADE_TIME = resources.getInteger(R.integer._986c_fade_time_ms).toLong()

    /**
     * Lazy so findViewById runs on first read, after inflation has added the children, which are
     * absent while the constructor runs; each property then returns the same Observable on every
     * read.
     */
    private val gotItButtonClicksDelegate =
        lazy { findViewById<View>(R.id.got_it_button).clicks() }

    private val secondaryTextClicksDelegate =
        lazy { findViewById<TextView>(R.id.bottom_modal_secondary_text).clicks() }

    private val backgroundClicksDelegate =
        lazy { findViewById<View>(R.id.modal_background).clicks() }

    override val gotItButtonClicks by gotItButtonClicksDelegate
    override val secondaryTextClicks by secondaryTextClicksDelegate
    override val backgroundClicks by backgroundClicksDelegate

    fun hide(transitionEnd: (() -> Unit)?) {
        // Slide defaults to the bottom edge, so content becoming GONE slides down out of view.
        val transition = Slide()
            .apply {
                setInterpolator(DecelerateInterpolator())
                setDuration(FADE_TIME)
            }
            .also {
                it.addListener(object : androidx.transition.Transition.TransitionListener {
                    override fun onTransitionEnd(transition: androidx.transition.Transition) {
                        // Only the end hook is used; the other listener methods are required by
                        // the interface and do nothing.
                        transitionEnd?.invoke()
                    }

                    override fun onTransitionResume(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionPause(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionCancel(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionStart(transition: androidx.transition.Transition) {
                    }
                })
            }
        // This must come before the visibility changes, since it records the current state and
        // animates the changes made after it; changes made earlier would just jump.
        TransitionManager.beginDelayedTransition(
            findViewById(R.id.bottom_modal),
            transition
        )
        findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.modal_shadow).visibility = View.GONE
        val modalBackground: View = findViewById(R.id.modal_background)
        modalBackground.setVisibilityWithFade(View.GONE, FADE_TIME)
    }

    fun show(transitionEnd: (() -> Unit)? = null) {
        val transition = Slide()
            .apply {
                setInterpolator(DecelerateInterpolator())
                setDuration(FADE_TIME)
            }
            .also {
                it.addListener(object : androidx.transition.Transition.TransitionListener {
                    override fun onTransitionEnd(transition: androidx.transition.Transition) {
                        transitionEnd?.invoke()
                    }

                    override fun onTransitionResume(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionPause(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionCancel(transition: androidx.transition.Transition) {
                    }

                    override fun onTransitionStart(transition: androidx.transition.Transition) {
                    }
                })
            }
        TransitionManager.beginDelayedTransition(
            findViewById(R.id.bottom_modal),
            transition
        )
        findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.modal_shadow).visibility = View.VISIBLE
        val modalBackground: View = findViewById(R.id.modal_background)
        modalBackground.setVisibilityWithFade(View.VISIBLE, FADE_TIME)
        // The header is passed to sendAccessibilityFocusedEvent only after the content is made
        // visible.
        val headerView = findViewById<TextView>(R.id.bottom_modal_header)
        headerView.sendAccessibilityFocusedEvent()

    }

    override fun setModalConfiguration(bottomModalConfig: BottomModalInteractor.BottomModalConfig) {
        findViewById<TextView>(R.id.bottom_modal_header).apply {
            text = context.getString(bottomModalConfig.titleText)
            textAlignment = bottomModalConfig.textViewAlignment
        }
        // Clearing first stops repeated calls from stacking paragraphs, so the list ends with one
        // TextView per entry in bodyParagraphs.
        with(findViewById<LinearLayout>(R.id.bottom_modal_main_text_list)) {
            removeAllViews()
        }
        // Each view is inflated with the list as parent for layout params but left unattached,
        // then added; two ids give two TextViews in list order, and an empty list leaves the list
        // empty.
        bottomModalConfig.bodyParagraphs.forEach { paragraph ->
            val textView = LayoutInflater.from(context).inflate(
                R.layout._986c_bottom_modal_main_text,
                findViewById(R.id.bottom_modal_main_text_list),
                false
            ) as TextView
            textView.apply {
                text = context.getString(paragraph)
                textAlignment = bottomModalConfig.textViewAlignment
            }
            findViewById<LinearLayout>(R.id.bottom_modal_main_text_list).addView(textView)
        }
        // setVisible gets whether a link text id is present, and the text is set only in that
        // case, so a null leaves the old text on the view.
        findViewById<TextView>(R.id.bottom_modal_secondary_text)
            .setVisible(bottomModalConfig.additionalInfoLinkText != null)
        bottomModalConfig.additionalInfoLinkText?.let {
            findViewById<TextView>(R.id.bottom_modal_secondary_text).text = context.getString(it)
        }
    }
}
