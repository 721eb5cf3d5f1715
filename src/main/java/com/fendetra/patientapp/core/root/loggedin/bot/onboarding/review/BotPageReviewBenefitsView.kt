/*
 * Implements the presenter as a ConstraintLayout. Each setter looks up a child view by id and
 * writes its text, its visibility or the button icon. Subscribe clicks come from the submit
 * button. The view is created from XML through the two-argument constructor. Links in the user
 * agreement text are enabled each time the view is attached to a window.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes

import io.reactivex.Observable

import me.drakeet.support.toast.ToastCompat

class BotPageReviewBenefitsView : ConstraintLayout, BotPageReviewBenefitsInteractor.BotPageReviewBenefitsPresenter {

    /**
     * The button is looked up lazily, on first access after inflation, rather than at
     * construction. share gives one throttled click stream to every subscriber.
     */
    override val subscribeClicks: Observable<Unit> by lazy {
        val button: Button = findViewById(R.id.submit_button)

        button.getThrottledClick().share()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val userAgreementText = findViewById<TextView>(R.id.user_agreement_text)
        userAgreementText.enableLinks()
    }

    override fun setBenefitText(benefitTitle: String, benefitDetails: String) {
        findViewById<TextView>(R.id.benefit_title).text = benefitTitle
        findViewById<TextView>(R.id.benefit_details).text = benefitDetails
        // The details are hidden when the string is empty, which is what the interactor passes
        // when the details are null.
        findViewById<TextView>(R.id.benefit_details).setVisible(benefitDetails.isNotEmpty())
    }

    override fun setCoveredByText(providerName: String) {
        findViewById<TextView>(R.id.covered_by_text).text = stringRes(
            R.string._986c_manage_subscription_employer_coverage_template,
            providerName
        )
    }

    override fun setOfferButton(buttonStyle: BotPageReviewBenefitsBuilder.OfferButtonStyle) {
        // The icon is placed at the end position at its intrinsic size, and the start, top and
        // bottom drawables are cleared.
        findViewById<Button>(R.id.submit_button).setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            context.getDrawable(buttonStyle.imageId),
            null
        )
        findViewById<Button>(R.id.submit_button).text = context.getText(buttonStyle.buttonTextId)
    }

    override fun setPerVisitCost(perVisitCost: Int) {
        // perVisitCost serves both as the quantity that picks the plural form and as the value
        // formatted into the text, so 1 and 25 can use different wording.
        findViewById<TextView>(R.id.review_coverage_per_visit_cost).text = resources.getQuantityString(
            R.plurals._986c_onboarding_review_benefits_per_visit_cost_template,
            perVisitCost,
            perVisitCost
        )
    }

    override fun showErrorToast(@StringRes errorMessageId: Int) {
        ToastCompat.makeText(context, errorMessageId, Toast.LENGTH_SHORT).show()
    }
}
