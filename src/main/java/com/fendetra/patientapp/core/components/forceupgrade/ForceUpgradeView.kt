/*
 * Builds the force upgrade screen from the interstitial page layout and exposes update-now taps as
 * a stream for the interactor's presenter contract. The init block inflates the page, places the
 * force upgrade content inside it, hides the cancel and secondary buttons, and sends primary
 * button taps into a PublishSubject. Subscribers read updateNowThrottledClicks, which wraps that
 * subject.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.InterstitialPageComponent
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ForceUpgradeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr), ForceUpgradeInteractor.ForceUpgradePresenter {

    /**
     * Taps emitted before anything subscribes to updateNowThrottledClicks are dropped, because a
     * PublishSubject does not replay.
     */
    private val updateNowClickSubject = PublishSubject.create<Unit>()

    init {
        // Forwards primary button clicks of the interstitial page to the update-now stream.
        val outputs = object : InterstitialPageComponent.Outputs {
            override fun onPrimaryClicked() = updateNowClickSubject.onNext(Unit)
        }

        // Inflate the interstitial page layout directly and fill its content container with the
        // force upgrade layout; only the primary button stays visible.
        val content = LayoutInflater.from(context).inflate(
            R.layout._986c_interstitial_page,
            this, false
        ).also {
            it.findViewById<ImageButton>(R.id.cancel_button).setVisible(false)
            // Inflating with the container as root attaches the force upgrade layout inside it.
            it.findViewById<ViewGroup>(R.id.content_container).let { container ->
                LayoutInflater.from(it.context)
                    .inflate(R.layout._986c_force_upgrade, container)
            }
            it.findViewById<Button>(R.id.primary_button).let { b ->
                b.setText(R.string._986c_force_upgrade_button_text)
                // Taps go through getThrottledClick and then the outputs object before reaching
                // the subject.
                b.getThrottledClick().subscribe { outputs.onPrimaryClicked() }
            }
            it.findViewById<Button>(R.id.secondary_button).setVisible(false)
        }

        addView(content)
    }

    /**
     * Each read builds a new stream, and hide() stops callers from pushing into the subject.
     * throttleFirst passes the first tap and drops the rest within 500 ms, so taps at 0, 200 and
     * 600 ms emit at 0 and 600.
     */
    override val updateNowThrottledClicks: Observable<Unit> get() =
        updateNowClickSubject.hide().throttleFirst(500L, TimeUnit.MILLISECONDS)
}
