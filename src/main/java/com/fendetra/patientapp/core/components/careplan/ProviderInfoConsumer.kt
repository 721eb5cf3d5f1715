/*
 * Runs on each Unit emission and looks up both views by id inside the given
 * CarePlanProviderInfoView on every call, so that view must contain both the button and the panel.
 * Repeated emissions apply the same two visibility changes again.
 */
package com.fendetra.patientapp.core.components.careplan

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.functions.Consumer

/**
 * Hides the provider info button and fades in the doctor info.
 */
class ProviderInfoConsumer(
    private val layout: CarePlanProviderInfoView
): Consumer<Unit> {

    override fun accept(t: Unit) {
        layout.findViewById<Button>(R.id.care_plan_doctor_info_button).setVisible(false)
        layout.findViewById<LinearLayout>(R.id.care_plan_doctor_info).setVisibilityWithFade(View.VISIBLE)
    }

}
