/*
 * An Android layout that implements the racial identity presenter contract. It exposes button
 * clicks, checkbox states and the free-text entry as RxJava observables, and it offers methods the
 * interactor calls to change what is visible. Submit and skip clicks are throttled and built
 * lazily once, while each read of a checkbox property builds a new observable. After inflation,
 * the view-details text becomes a programmatic link that feeds the subject behind
 * viewDetailsClicks.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.enableProgrammaticLink
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.throttledClicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Unit

class RacialIdentityView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
        RacialIdentityInteractor.RacialIdentityPresenter {
    /**
     * Lazy, so the button lookup waits until first access and later reads return the same
     * observable.
     */
    override val submitClicks: Observable<Unit> by lazy { buttonClicks(R.id.racial_identity_submit_button) }

    override val skipClicks: Observable<Unit> by lazy { buttonClicks(R.id.racial_identity_skip_button) }

    private fun buttonClicks(id: Int): Observable<Unit> = findViewById<Button>(id).throttledClicks()

    /**
     * Fed by the link callback set up in onFinishInflate and exposed to callers only as a
     * read-only Observable.
     */
    private val _viewDetailsClicks = PublishSubject.create<Unit>()
    override val viewDetailsClicks: Observable<Unit> = _viewDetailsClicks

    /**
     * Read from the other-input field on each access, with leading and trailing whitespace
     * trimmed, so "  x " yields "x".
     */
    override val customInput: String
        get() = findViewById<EditText>(R.id.racial_identity_other_input).text.toString().trim()

    val customRaceInput: Observable<String>
        get() = findViewById<EditText>(R.id.racial_identity_other_input)
                .textValue(true)

    /**
     * Each read builds a new observable; distinctUntilChanged drops repeats, so a source emitting
     * true, true, false reaches subscribers as true, false.
     */
    override val optionAfricanAmericanSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_black_african_american)
                .checkedValue()
                .distinctUntilChanged()

    override val optionAmericanIndianSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_american_indian_alaska_native)
                .checkedValue()
                .distinctUntilChanged()

    override val optionAsianSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_asian)
                .checkedValue()
                .distinctUntilChanged()

    override val optionHispanicSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_hispanic_latino_spanish)
                .checkedValue()
                .distinctUntilChanged()

    override val optionMiddleEasternSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_middle_eastern)
                .checkedValue()
                .distinctUntilChanged()

    override val optionOtherSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_other_unknown)
                .checkedValue()
                .distinctUntilChanged()

    override val optionPacificIslanderSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_native_hawaiian_pacific_islander)
                .checkedValue()
                .distinctUntilChanged()

    override val optionWhiteSelected: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.racial_identity_white)
                .checkedValue()
                .distinctUntilChanged()

    override fun updateHeader() {
        findViewById<TextView>(R.id.racial_identity_title).setText(R.string._986c_racial_identity_title_child)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Copies the current text into a mutable spannable so a clickable span can be attached.
        val viewDetailsText = SpannableStringBuilder(findViewById<TextView>(R.id.racial_identity_view_details).text)
        viewDetailsText.enableProgrammaticLink(0) {
            _viewDetailsClicks.onNext(Unit)
        }
        // The builder is a copy, so it must be set back on the TextView for the link to take
        // effect.
        findViewById<TextView>(R.id.racial_identity_view_details).text = viewDetailsText
        findViewById<TextView>(R.id.racial_identity_view_details).enableLinks()
    }

    override fun toggleOptionalFieldVisibility(isVisible: Boolean) {
        // Clearing on hide stops customInput from returning text typed before the field was
        // hidden.
        if (!isVisible) findViewById<EditText>(R.id.racial_identity_other_input).text.clear()
        findViewById<FormFieldV2>(R.id.racial_identity_other_form_layout).setVisible(isVisible)
        findViewById<EditText>(R.id.racial_identity_other_input).setVisible(isVisible)
    }

    override fun toggleSkipButton(isVisible: Boolean) {
        findViewById<Button>(R.id.racial_identity_skip_button).setVisible(isVisible)
        // Submit always takes the opposite state of skip, so only one of the two buttons is
        // visible.
        findViewById<Button>(R.id.racial_identity_submit_button).setVisible(isVisible.not())
    }
}
