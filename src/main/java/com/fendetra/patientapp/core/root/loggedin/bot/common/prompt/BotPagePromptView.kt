/*
 * Renders a prompt's buttons and exposes their clicks, acting as the interactor's presenter. It
 * looks each button up by id on every call, so whichever layout was inflated must contain all
 * three ids. Each setter changes only the properties it receives as non-null and resets nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class BotPagePromptView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), BotPagePromptInteractor.PromptBotPagePresenter {
    /**
     * Lazy, so the lookup runs on first access, after inflation. RxBinding's clicks installs the
     * button's click listener, so a second subscriber replaces the first.
     */
    override val primaryButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.prompt_primary_button).clicks() }
    override val secondaryButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.prompt_secondary_button).clicks() }
    override val tertiaryButtonClicked: Observable<Unit> by lazy { findViewById<Button>(R.id.prompt_tertiary_button).clicks() }

    override fun setPrimaryButton(primaryButtonText: String?, primaryButtonIconResId: Int?) {
        // Without text, setVisible is not called, and the button keeps whatever visibility the
        // layout gives it.
        if (primaryButtonText != null) {
            findViewById<Button>(R.id.prompt_primary_button).setVisible(true)
            findViewById<Button>(R.id.prompt_primary_button).setText(primaryButtonText)
        }

        if (primaryButtonIconResId != null) {
            // The relative order is start, top, end, bottom, so the icon sits after the text and
            // flips side in right-to-left locales. It is applied even when no text is given.
            findViewById<Button>(R.id.prompt_primary_button).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(primaryButtonIconResId), null)
        }
    }

    override fun setSecondaryButton(secondaryButtonText: String?, secondaryButtonContentDescription: String?, secondaryButtonStyle: SecondaryButtonStyle?) {
        if (secondaryButtonText != null) {
            findViewById<Button>(R.id.prompt_secondary_button).setVisible(true)
            findViewById<Button>(R.id.prompt_secondary_button).setText(secondaryButtonText)
        }

        if (secondaryButtonContentDescription != null) {
            findViewById<Button>(R.id.prompt_secondary_button).contentDescription = secondaryButtonContentDescription
        }

        // The null branch keeps the when exhaustive and leaves the layout's own background.
        when (secondaryButtonStyle) {
            SecondaryButtonStyle.BLUE_BORDER -> findViewById<Button>(R.id.prompt_secondary_button).setBackgroundResource(R.drawable._986c_page_input_button)
            SecondaryButtonStyle.GREY_BORDER -> findViewById<Button>(R.id.prompt_secondary_button).setBackgroundResource(R.drawable._986c_page_input_button_grey_border)
            null -> {}
        }
    }

    override fun setTertiaryButton(tertiaryButtonText: String?, tertiaryButtonContentDescription: String?, tertiaryButtonStyle: TertiaryButtonStyle?) {
        if (tertiaryButtonText != null) {
            findViewById<Button>(R.id.prompt_tertiary_button).setVisible(true)
            findViewById<Button>(R.id.prompt_tertiary_button).setText(tertiaryButtonText)
        }

        if (tertiaryButtonContentDescription != null) {
            findViewById<Button>(R.id.prompt_tertiary_button).contentDescription = tertiaryButtonContentDescription
        }

        when (tertiaryButtonStyle) {
            TertiaryButtonStyle.BLUE_BORDER -> findViewById<Button>(R.id.prompt_tertiary_button).setBackgroundResource(R.drawable._986c_page_input_button)
            TertiaryButtonStyle.GREY_BORDER -> findViewById<Button>(R.id.prompt_tertiary_button).setBackgroundResource(R.drawable._986c_page_input_button_grey_border)
            null -> {}
        }
    }
}
