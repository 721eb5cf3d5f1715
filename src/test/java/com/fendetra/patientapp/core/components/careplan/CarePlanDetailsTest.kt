/*
 * Builds a `CarePlanDetails` in a plain activity and gives it a `VisitSummaryCarePlanModel` with
 * one diagnosis, one prescription and every other part empty. Each `CarePlanSection` is then read
 * back by id to check its visibility, header and rows. `texts` collects the strings of a section's
 * content children in order.
 */
package com.fendetra.patientapp.core.components.careplan

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.visitsummary.DiagnosisDescription
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryCarePlanModel
import com.fendetra.patientapp.core.service.careplan.UIMedication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarePlanDetailsTest {

    // The visit summary shows a care plan: each part of the plan fills its section, empty parts
    // stay hidden. Section titles come from the layout's own attributes.
    @Test
    fun showsTheSectionsThePlanHas() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No attribute set is passed, yet the section headers are still expected to be filled.
        val details = CarePlanDetails(activity)

        details.setViewModel(
            VisitSummaryCarePlanModel(
                primaryDiagnosis = DiagnosisDescription("J02.9 Acute pharyngitis", "Sore throat"),
                secondaryDiagnoses = emptyList(),
                prescriptions = listOf(UIMedication(name = "Amoxicillin 500 mg", sig = "Take 1 capsule 3 times a day")),
                otcMedications = emptyList(),
                documents = emptyList(),
                selfCarePlan = emptyList(),
                advisoryText = "",
                referrals = emptyList(),
                labs = emptyList(),
                legacyReferralTitle = null,
                legacyReferralText = null,
            )
        )

        val diagnosis = details.findViewById<CarePlanSection>(R.id.care_plan_diagnosis)
        val prescriptions = details.findViewById<CarePlanSection>(R.id.care_plan_prescriptions)
        assertEquals(View.VISIBLE, diagnosis.visibility)
        assertEquals("Diagnosis", diagnosis.header)
        // The row reads "description (code)": "Sore throat" followed by "J02.9 Acute pharyngitis"
        // in brackets.
        assertEquals(
            listOf("Sore throat (J02.9 Acute pharyngitis)"),
            texts(diagnosis)
        )
        assertEquals("Prescriptions", prescriptions.header)
        // One prescription gives two rows, its name and then its sig.
        assertEquals(listOf("Amoxicillin 500 mg", "Take 1 capsule 3 times a day"), texts(prescriptions))
        // The empty labs and self-care lists leave their sections `GONE`.
        assertEquals(View.GONE, details.findViewById<CarePlanSection>(R.id.care_plan_labs).visibility)
        assertEquals(View.GONE, details.findViewById<CarePlanSection>(R.id.care_plan_things_you_can_do).visibility)
    }

    /**
     * Each child is cast to `TextView`; any other kind of child would throw a
     * `ClassCastException`.
     */
    private fun texts(section: CarePlanSection) =
        (0 until section.contentViewGroup.childCount).map { (section.contentViewGroup.getChildAt(it) as TextView).text.toString() }
}
