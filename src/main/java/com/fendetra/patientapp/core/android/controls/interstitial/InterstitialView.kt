/*
 * Holds an interstitial screen's title, body, footer and bottom button, each filled from a string
 * resource by its setter. The layout has two bottom buttons: setButtonStyle shows one and hides
 * the other, and setButtonText writes to both, so either one shows the same label. Clicks from
 * both buttons arrive on one stream, so callers need not track which style is active. Links in the
 * body and footer are enabled once inflation finishes.
 */
package com.fendetra.patientapp.core.android.controls.interstitial

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

/** Interstitial layout with a title, body text, footer text and a bottom button. */
class InterstitialView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0)  {

    /** Emits whenever either button is clicked. */
    val bottomButtonClicks: Observable<Unit> by lazy {
        // Built lazily, so the button lookups run on first access; reading this before the
        // children are inflated would fail to find the buttons.
        val buttonClicks = listOf(
            findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_clear).throttledClick,
            findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_filled_teal).throttledClick
        )

        // merge forwards clicks from both buttons for each subscription, so clicks on either
        // button are emitted.
        Observable.merge(buttonClicks)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This runs here because the child views exist only once inflation has finished.
        findViewById<TextView>(R.id.interstitial_body_text).enableLinks(true)
        findViewById<TextView>(R.id.interstitial_footer_text).enableLinks(true)
    }

    fun setBodyText(bodyTextStringResId: Int) {
        findViewById<TextView>(R.id.interstitial_body_text).setText(bodyTextStringResId)
    }

    fun setButtonStyle(buttonStyle: InterstitialButtonStyle) {
        // Each branch sets visibility on both buttons, so switching styles repeatedly leaves
        // exactly one button shown.
        when (buttonStyle) {
            InterstitialButtonStyle.CLEAR -> {
                findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_clear).setVisible(true)
                findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_filled_teal).setVisible(false)
            }
            InterstitialButtonStyle.FILLED_TEAL -> {
                findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_clear).setVisible(false)
                findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_filled_teal).setVisible(true)
            }
        }
    }

    fun setButtonText(buttonTextStringResId: Int) {
        findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_clear).setText(buttonTextStringResId)
        findViewById<ButtonWithFont>(R.id.interstitial_bottom_button_filled_teal).setText(buttonTextStringResId)
    }

    fun setFooterText(footerTextStringResId: Int?) {
        // A null id leaves the footer with whatever text it already has; the footer is not
        // cleared.
        footerTextStringResId?.let {
            findViewById<TextView>(R.id.interstitial_footer_text).setText(footerTextStringResId)
        }
    }

    fun setTitleText(titleTextStringResId: Int) {
        findViewById<TextView>(R.id.interstitial_title).setText(titleTextStringResId)
    }
}
