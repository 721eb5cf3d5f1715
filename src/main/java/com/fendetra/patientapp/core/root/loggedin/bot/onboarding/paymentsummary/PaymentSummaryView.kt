/*
 * A custom ConstraintLayout that serves as the payment summary presenter. The interactor calls its
 * setters to fill in the plan name, duration and prices, and subscribes to its confirm button
 * clicks. Each setter looks up its TextView by id on every call.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.centsToPriceFormat
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

class PaymentSummaryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), PaymentSummaryInteractor.PaymentSummaryPresenter {
    /**
     * Lazy, so the button lookup happens at first access, after inflation; share() lets several
     * subscribers reuse one click source.
     */
    override val confirmPurchaseClicks:Observable<Unit> by lazy {findViewById<Button>(R.id.confirm_purchase_button).getThrottledClick().share()}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so links in the agreement text are enabled again if the view is
        // re-attached.
        findViewById<TextView>(R.id.payment_summary_user_agreement_text).enableLinks()
    }

    override fun setPlanDuration(isIntroductory: Boolean, duration: String){
        // An introductory plan's duration is wrapped in the introductory template; a returning
        // plan's duration string is shown as is.
        findViewById<TextView>(R.id.payment_summary_plan_duration).text = if(isIntroductory){
            context.getString(R.string._986c_payment_summary_introductory_duration, duration )
        }else{
            duration
        }
    }

    override fun setPlanText(planName: String) {
        findViewById<TextView>(R.id.payment_summary_plan_name).text =
                context.getString(R.string._986c_payment_summary_personal_plan, planName)
    }
    override fun setPrice(firstYearPriceCents: Int, perVisitFeeCents:Int){
        // The first-year and total rows both show the subscription fee. For example, 1999 cents
        // goes through centsToPriceFormat into the same _986c_price template for each row.
        findViewById<TextView>(R.id.payment_summary_first_year_price).text = stringRes(R.string._986c_price, centsToPriceFormat(firstYearPriceCents))
        findViewById<TextView>(R.id.payment_summary_total_price).text = stringRes(R.string._986c_price, centsToPriceFormat(firstYearPriceCents))
        // The per-visit fee uses its own template, separate from the subscription price rows.
        findViewById<TextView>(R.id.payment_summary_per_visit_fee).text = stringRes(R.string._986c_payment_summary_per_visit_fee_template, centsToPriceFormat(perVisitFeeCents))
    }
}
