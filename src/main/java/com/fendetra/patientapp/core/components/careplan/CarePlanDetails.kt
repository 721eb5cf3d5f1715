/*
 * Builds the care plan part of a visit summary by filling the sections of an inflated layout from
 * a VisitSummaryCarePlanModel. setViewModel walks the model in a fixed order: diagnoses,
 * referrals, labs, prescriptions, over-the-counter medications, documents, then advisory text. It
 * reveals each section only when that section has content, except the diagnosis section, which is
 * always shown. Document buttons are the only interactive part, and each call appends content
 * without clearing earlier content.
 */
package com.fendetra.patientapp.core.components.careplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.network.model.visitsummary.DiagnosisDescription
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryCarePlanModel
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main._986c_care_plan_content.view.*

class CarePlanDetails
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Internal so code in this module can emit letters, while outside callers only get the shared
    // read-only stream below. As a PublishSubject it replays nothing, so a subscriber only sees
    // clicks made after it subscribes.
    internal val _documentClicks = PublishSubject.create<DrLetter>()
    val documentClicks: Observable<DrLetter> = _documentClicks.share()

    init {
        // Attaches the content layout to this view, so the synthetic care_plan_* references used
        // below resolve to its children.
        LayoutInflater.from(context).inflate(R.layout._986c_care_plan_content, this, true)
    }
    fun addDiagnosisHeader(
        diagnosis: DiagnosisDescription) {
            // A null or blank friendly text falls back to the clinical description alone.
            // Otherwise the friendly text leads, and the clinical description is passed as the
            // second argument.
            if(diagnosis.patientFriendlyDescription.isNullOrBlank()){
                care_plan_diagnosis.addSubHeader(diagnosis.description)
            } else {
                care_plan_diagnosis.addSubHeader(
                    diagnosis.patientFriendlyDescription, diagnosis.description)
            }

    }

    fun setViewModel(model: VisitSummaryCarePlanModel) {

        addDiagnosisHeader(model.primaryDiagnosis)
        model.secondaryDiagnoses.forEach { diagnosis ->
            addDiagnosisHeader(diagnosis)
        }
        // The quantity counts the primary diagnosis plus the secondaries, so two secondary
        // diagnoses select the plural form for 3.
        care_plan_diagnosis.header = (resources.getQuantityString(R.plurals._986c_care_plan_diagnosis, model.secondaryDiagnoses.size + 1))
        care_plan_diagnosis.setVisible(true)

        if (model.referrals.isNotEmpty()){
            for (referral in model.referrals) {

                // Each referral gets its own section with a freshly generated id, so sibling
                // sections never share one. Each text line is skipped when null, and the order
                // header, specialty, referrer, urgency, body is fixed.
                val referralCarePlanSection = CarePlanSection(context).apply {
                    id = View.generateViewId()
                    icon = R.drawable._986c_ic_referral
                    referral.headerText?.let { header = it }
                    referral.specialtyText?.let { addSubHeader(it, null, removePadding = true) }
                    referral.referrerText?.let { addGraySubHeader(it, null, removePadding = false) }
                    referral.urgencyText?.let {
                        addGraySubHeader(
                            it,
                            null,
                            removePadding = true
                        )
                    }
                    referral.bodyText?.let { addBody(it, addPadding = false) }
                }
                care_plan_referrals_container.addView(referralCarePlanSection)
            }
        }

        if (model.labs.isNotEmpty()) {
            care_plan_labs.setVisible(true)
            // For each lab, the third argument to addSubHeader is true only when a non-empty
            // location line will follow it.
            model.labs.forEach { lab ->
                lab.headerText?.let { care_plan_labs.addSubHeader(it, null, lab.locationText.isNullOrEmpty().not()) }
                lab.locationText?.let {
                    care_plan_labs.addGraySubHeader(resources.getString(R.string._986c_care_plan_labs_vendor_template, it), null, removePadding = false)
                }
                lab.reasonText?.let {
                    // Only a lab equal to the last one gets its reason without padding. Earlier
                    // labs get padding to space them from the next lab.
                    if(model.labs.last() == lab){
                        care_plan_labs.addBody(it, addPadding = false)
                    }else{
                        care_plan_labs.addBody(it, addPadding = true)
                    }

                }
            }
        }

        if (model.prescriptions.isNotEmpty()) {
            model.prescriptions.forEach { prescription ->
                val name = prescription.name
                val body = prescription.sig
                care_plan_prescriptions.addSubHeader(name)
                if (body != null) {
                    care_plan_prescriptions.addBody(body, addPadding = false)
                }
            }
            care_plan_prescriptions.setVisible(true)
        }

        // Same layout as prescriptions: the name is a subheader, and the sig is an unpadded body
        // only when it is not null.
        if (model.otcMedications.isNotEmpty()) {
            model.otcMedications.forEach { otc ->
                val name = otc.name
                val body = otc.sig
                care_plan_otc_medications.addSubHeader(name)
                if (body != null) {
                    care_plan_otc_medications.addBody(body, addPadding = false)
                }
            }
            care_plan_otc_medications.setVisible(true)
        }

        // The explanatory body is added once, before any buttons, so it sits above them.
        if (model.documents.isNotEmpty()) {
            care_plan_documents.addBody(
                stringRes(R.string._986c_care_plan_documents_body),
                addPadding = false
            )
            // With attachToRoot false, the found container only supplies layout parameters, and
            // the button is added separately below.
            model.documents.forEach { document ->
                val button = LayoutInflater.from(care_plan_documents.context)
                    .inflate(
                        R.layout._986c_document_button,
                        care_plan_documents.findViewById<LinearLayout>(R.id.care_plan_section_content),
                        false
                    ) as Button

                button.apply {
                    id = View.generateViewId()
                    text = document.title
                    // Clicks are throttled and handed to a DocumentClickConsumer holding this view
                    // and the document.
                    throttledClick.subscribe(DocumentClickConsumer(this@CarePlanDetails, document))
                }

                care_plan_documents.contentViewGroup.addView(button)
            }
            care_plan_documents.setVisible(true)
        }

        // Blank advisory text leaves this section as the layout defines it.
        if(model.advisoryText.isNotBlank()){
            care_plan_things_you_can_do.addBody(model.advisoryText, addPadding = false)
            care_plan_things_you_can_do.setVisible(true)
        }

    }

}
