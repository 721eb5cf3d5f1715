/*
 * This view is the presenter for the visit-expectations step and exposes its proceed and
 * come-back-later buttons as click streams.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import io.reactivex.Observable

class VisitExpectationsView(context: Context, attrs: AttributeSet?) :
    StackLayout(context, attrs, 0), VisitExpectationsInteractor.VisitExpectationsPresenter {
    /**
     * These are lazy, so findViewById runs on first access, after inflation has added the buttons,
     * and each stream is then reused.
     */
    override val nextButtonClicks: Observable<Unit> by lazy { findViewById<View>(R.id.proceed_button).clicks() }
    override val comeBackLaterClicks: Observable<Unit> by lazy { findViewById<View>(R.id.come_back_later_button).clicks() }
}
