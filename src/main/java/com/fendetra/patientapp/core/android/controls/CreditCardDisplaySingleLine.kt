/*
 * A row that inflates a credit card display layout and exposes clicks on its edit button as one
 * throttled stream.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

/**
 * A single-line credit card display with an edit payment button.
 */
class CreditCardDisplaySingleLine : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout._986c_credit_card_display_single_line, this)
    }

    /**
     * share() lets several subscribers reuse one upstream click subscription, and lazy keeps that
     * single shared stream, looked up after the layout is inflated.
     */
    val editPaymentClicks: Observable<Unit> by lazy {
        findViewById<ImageViewWithTint>(R.id.cc_display_edit_payment_button)
                .getThrottledClick()
                .share()
    }
}
