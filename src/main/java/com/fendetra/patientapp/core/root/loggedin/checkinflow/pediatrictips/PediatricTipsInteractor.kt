/*
 * Drives the pediatric tips screen once active: it forwards each next tap to the listener, gives
 * the presenter three fixed tip strings, and logs an analytics event. The analytics service,
 * listener and presenter must all be set before activation, or the lateinit access throws.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable

class PediatricTipsInteractor :
    Interactor<PediatricTipsInteractor.PediatricTipsPresenter, PediatricTipsRouter>() {

    lateinit var analyticsService: AnalyticsService

    lateinit var listener: Listener

    lateinit var presenter: PediatricTipsPresenter

    /**
     * Responds to user taps on the next button.
     */
    interface Listener {
        fun nextButtonClicked()
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // autoDisposable ends the subscription when this interactor deactivates.
        presenter.nextButtonClicks.autoDisposable(this).subscribe { listener.nextButtonClicked() }
        // These are string resource ids; the view resolves them to text.
        presenter.setBullets(
            listOf(
                R.string._986c_child_present,
                R.string._986c_child_on_video,
                R.string._986c_child_weight,
            ),
        )
        analyticsService.checkInPediatricTips()
    }

    interface PediatricTipsPresenter {

        fun setBullets(bullets: List<Int>)

        val nextButtonClicks: Observable<Unit>
    }
}
