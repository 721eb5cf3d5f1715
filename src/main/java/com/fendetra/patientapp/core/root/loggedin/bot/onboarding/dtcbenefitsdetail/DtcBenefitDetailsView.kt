/*
 * Layout that acts as the presenter for the benefit details screen. It exposes subscribe-button
 * clicks, sets the button's text and trailing icon, and fills the on-demand care text with the
 * formatted fee. Child views are looked up by id on every call.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.centsToPriceFormat
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.getThrottledClick

import io.reactivex.Observable

import kotlin.Unit

class DtcBenefitDetailsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), DtcBenefitDetailsInteractor.DtcBenefitDetailsPresenter {

    /**
     * Created on first access and shared, so every subscriber reads one click stream.
     */
    override val subscribeClicks: Observable<Unit> by lazy {
        findViewById<Button>(R.id.benefits_subscribe_button).getThrottledClick().share()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.benefits_user_agreement_text).enableLinks()
    }

    override fun setButtonDrawableAndCallToAction() {
        findViewById<Button>(R.id.benefits_subscribe_button).text = resources.getString(R.string._986c_add_payment)
        // The arguments are left, top, right and bottom, so the payment icon sits to the right of
        // the text.
        findViewById<Button>(R.id.benefits_subscribe_button).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(R.drawable._986c_ic_payment, null),
            null
        )
    }

    override fun setPerVisitPrice(perVisitFeeCents: Int) {
        val perVisitFee = perVisitFeeCents.centsToPriceFormat()
        findViewById<TextView>(R.id.benefits_on_demand_care_text).text =
            resources.getQuantityString(R.plurals._986c_on_demand_care_text_template, perVisitFeeCents, perVisitFee)
    }
}
