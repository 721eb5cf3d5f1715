/*
 * A ConstraintLayout that acts as the presenter. It offers throttled leave clicks, switches the
 * button's enabled state and picks the message text from the view model's two flags.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import kotlin.Unit

class VisitEndedView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), VisitEndedInteractor.VisitEndedPresenter {

    override val leaveClicks: Observable<Unit> by lazy {
        // lazy delays the button lookup until first access, which comes after inflation. share
        // lets every subscriber use one click stream.
        findViewById<Button>(R.id.leave_button)
            .throttledClick
            .share()
    }

    override fun setLeaveEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.leave_button).isEnabled = enabled
    }

    override fun setViewModel(viewModel: VisitEndedViewModel) {
        // For example, carePlanComing true with shouldMentionReceipt false gives the
        // care-plan-soon text. carePlanComing false gives the thank-you text whatever the receipt
        // flag is.
        findViewById<TextView>(R.id.visit_ended_content).setText(
            if (viewModel.carePlanComing) {
                if (viewModel.shouldMentionReceipt) {
                    R.string._986c_visit_ended_care_plan_soon_with_receipt
                } else {
                    R.string._986c_visit_ended_care_plan_soon
                }
            } else {
                R.string._986c_visit_ended_thank_you_calm
            }
        )
    }


}
