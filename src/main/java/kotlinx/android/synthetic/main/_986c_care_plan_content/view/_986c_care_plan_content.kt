// The view properties that Kotlin Android Extensions made for layout _986c_care_plan_content: each finds its view by id.
package kotlinx.android.synthetic.main._986c_care_plan_content.view

import android.view.View
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.careplan.CarePlanSection

/**
 * Six of these getters are typed CarePlanSection, so the views with those ids must be instances of
 * that class, because the generic findViewById result is cast to the declared type when it is
 * read.
 */
val View.care_plan_diagnosis: CarePlanSection get() = findViewById(R.id.care_plan_diagnosis)
/**
 * This id is the only one here that is looked up as a plain LinearLayout rather than as a
 * CarePlanSection.
 */
val View.care_plan_referrals_container: LinearLayout get() = findViewById(R.id.care_plan_referrals_container)
val View.care_plan_labs: CarePlanSection get() = findViewById(R.id.care_plan_labs)
val View.care_plan_prescriptions: CarePlanSection get() = findViewById(R.id.care_plan_prescriptions)
val View.care_plan_otc_medications: CarePlanSection get() = findViewById(R.id.care_plan_otc_medications)
val View.care_plan_documents: CarePlanSection get() = findViewById(R.id.care_plan_documents)
val View.care_plan_things_you_can_do: CarePlanSection get() = findViewById(R.id.care_plan_things_you_can_do)
