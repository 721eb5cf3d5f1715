/*
 * A ConstraintLayout that serves as the presenter for the confirm-coverage page. It exposes button
 * clicks and SSN text as Observables for the interactor to subscribe to. It also takes commands
 * back from the interactor: hide the keyboard, toggle the personal-plan section, and enable the
 * submit button. Every child lookup goes through findViewById by resource id.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor.BotPageConfirmCoveragePresenter
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable

class BotPageConfirmCoverageView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), BotPageConfirmCoveragePresenter {

    /**
     * The lazy delegate makes the lookup run on first access rather than in the constructor, and
     * the same Observable is returned on every later access.
     */
    override val buyClicks: Observable<Unit> by lazy { findViewById<TextView>(R.id.buy_button).clicks() }

    override val helpIconClicks: Observable<Unit> by lazy { findViewById<ImageView>(R.id.help_icon).clicks() }

    override val ssn: Observable<String> by lazy { findViewById<EditText>(R.id.ssn_text).textValue(true) }

    override val submitClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.submit_button).clicks() }

    override fun hideKeyboard() {
        hideSoftKeyboard()
    }

    /**
     * The buy button and its text share one flag, so they always show or hide together; any value
     * other than VISIBLE passes false to both.
     */
    override fun personalPlanSectionVisibility(visibility: PersonalPlanSectionVisibility) {
        findViewById<TextView>(R.id.buy_button).setVisible(visibility == PersonalPlanSectionVisibility.VISIBLE)
        findViewById<TextView>(R.id.buy_text).setVisible(visibility == PersonalPlanSectionVisibility.VISIBLE)
    }

    override fun submitButtonEnabled(enabled: Boolean) {
        // Lets the interactor gate submission, for example on the current SSN input.
        findViewById<Button>(R.id.submit_button).isEnabled = enabled
    }
}
