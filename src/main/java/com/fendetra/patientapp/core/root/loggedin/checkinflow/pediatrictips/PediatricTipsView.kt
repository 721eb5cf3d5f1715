/*
 * Screen for pediatric tips: exposes throttled next-button taps and renders a list of string
 * resource ids as formatted bullet rows appended to a LinearLayout.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable

class PediatricTipsView(
    context: Context,
    attrs: AttributeSet?
) : StackLayout(context, attrs, 0), PediatricTipsInteractor.PediatricTipsPresenter {
    /**
     * Emits the clicks on the Next button.
     *
     * @return the Next button clicks
     */
    override val nextButtonClicks: Observable<Unit> by lazy {
        (findViewById<Button>(R.id.pediatric_tips_next)).throttledClick.share()
    }

    /**
     * Each call appends rows without clearing earlier ones, so calling it twice shows the list
     * twice.
     */
    override fun setBullets(bullets: List<Int>) {
        bullets.map { context.getString(it) }.forEach {
            // Inflated against the list only for layout parameters, then added by hand below.
            val bullet = LayoutInflater.from(context).inflate(
                R.layout._986c_pediatrics_bullet,
                findViewById<LinearLayout>(R.id.pediatric_bullet_list),
                false
            ) as TextView
            // Each tip string is passed as the argument to a bullet format string.
            bullet.text = context.getString(R.string._986c_bullet_item, it)
            (findViewById<LinearLayout>(R.id.pediatric_bullet_list)).addView(bullet)
        }
    }
}
