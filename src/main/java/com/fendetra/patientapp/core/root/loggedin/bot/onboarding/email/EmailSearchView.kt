/*
 * View for the e-mail step, made of yes and no buttons, an e-mail form, a confirm button and a
 * next button. It exposes clicks and text as observables and state setters for the interactor.
 * Each stream is created lazily on first access, and every setter looks its widget up by id.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class EmailSearchView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), EmailSearchInteractor.EmailSearchPresenter {

    /**
     * Lazy so the lookup runs only after inflation, on first access, and every later read returns
     * the same Observable.
     */
    override val email: Observable<String> by lazy {
        val emailText = findViewById<EditText>(R.id.email_text)
        emailText.textValue()
    }

    override val yesClicks: Observable<Unit> by lazy {
        val yesButton = findViewById<Button>(R.id.yes_button)
        yesButton.clicks()
    }

    override val noClicks: Observable<Unit> by lazy {
        val noButton = findViewById<Button>(R.id.no_button)
        noButton.clicks()
    }

    override val submitClicks: Observable<Unit> by lazy {
        val confirmButton = findViewById<Button>(R.id.onboarding_email_search_confirm_button)
        confirmButton.clicks()
    }

    override val nextClicks: Observable<Unit> by lazy {
        val nextButton = findViewById<Button>(R.id.next_button)
        nextButton.clicks()
    }


    /**
     * Selected state only changes how the button is drawn; unlike setEnabled it does not block
     * clicks.
     */
    override fun yesButtonSelected(enabled: Boolean) {
        val yesButton = findViewById<Button>(R.id.yes_button)
        yesButton.setSelected(enabled)
    }

    override fun noButtonSelected(enabled: Boolean) {
        val noButton = findViewById<Button>(R.id.no_button)
        noButton.setSelected(enabled)
    }

    override fun confirmButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.onboarding_email_search_confirm_button).setEnabled(enabled)
    }

    override fun nextButtonVisible(visible: Boolean) {
        findViewById<Button>(R.id.next_button).setVisible(visible)
    }

    override fun emailFormVisible(visible: Boolean) {
        // Hides or shows the whole container that holds the e-mail field.
        findViewById<LinearLayout>(R.id.email_container).setVisible(visible)
    }
}
