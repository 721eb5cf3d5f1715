/*
 * Builds the care plan tab of a visit summary by stacking section views into one vertical
 * container and forwarding their clicks outward. The view inflates its layout on construction, and
 * the host then calls setCarePlanTabViewModel. That call appends, in order, related visits (when
 * present), the care plan details, the provider info and an age-specific disclaimer. Related-visit
 * and document clicks from those child sections are piped into two subjects, exposed as shared
 * observables, so the host subscribes to this view alone rather than to each section. In a layout
 * editor preview the view fills itself with fixed sample data.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.careplan.CarePlanDetails
import com.fendetra.patientapp.core.components.careplan.CarePlanDisclaimer
import com.fendetra.patientapp.core.components.careplan.CarePlanDisclaimerPeds
import com.fendetra.patientapp.core.components.careplan.CarePlanProviderInfoView
import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModel
import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsSection
import com.fendetra.patientapp.core.network.model.visitsummary.DiagnosisDescription
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.VisitType
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument
import com.fendetra.patientapp.core.service.careplan.UIMedication

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CarePlanTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the string clicks of the related visits section; a PublishSubject does not replay,
     * so subscribers see only clicks emitted after they subscribe.
     */
    private val _relatedVisitClicks = PublishSubject.create<String>()
    /**
     * share() lets every host subscriber use one upstream subscription to the subject.
     */
    val relatedVisitClicks: Observable<String> = _relatedVisitClicks.share()

    /**
     * Carries document clicks from CarePlanDetails, typed as the same DrLetter that
     * DrLettersPresenter.documentClicks emits.
     */
    private val _documentClicks = PublishSubject.create<DrLettersController.DrLettersPresenter.DrLetter>()
    val documentClicks = _documentClicks.share()

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_care_plan_tab, this)

        // isInEditMode is true only inside a layout editor preview, where this sample model lets
        // every section render without real data; at runtime the host must supply the model
        // itself.
        if (isInEditMode) {
            setCarePlanTabViewModel(
                CarePlanTabViewModel(
                    listOf(
                        RelatedVisitsItemViewModel(
                            description = "Related visit",
                            date = "December 08, 2019",
                            encounterId = "123"
                        )
                    ),
                    CarePlanContent(
                        ProviderInfo(
                            emptyList(),
                            "providerName",
                            null,
                            "specialization",
                            TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN
                        ),
                        VisitType.ADULT,
                        VisitSummaryCarePlanModel(
                            DiagnosisDescription("Condition", null),
                            listOf(DiagnosisDescription("Secondary condition", null)),
                            listOf(
                                UIMedication(
                                    name = "Medication",
                                    sig = "5mg daily for a month"
                                )
                            ),
                            listOf(
                                UIMedication(
                                    name = "Custom medication OTC",
                                    sig = null
                                )
                            ),
                            listOf(
                                CarePlanDocument(
                                    encounterId = "123",
                                    title = "Title",
                                    subtitle = "Subtitle",
                                    attachmentReference = "",
                                    type = CarePlanDocument.Type.DOCTOR_NOTE
                                )
                            ),
                            listOf("Self care plan body"),
                            "advisory text",
                            emptyList(),
                            emptyList(),
                            "title",
                            "text"
                        )
                    )
                )
            )
        }
    }

    /**
     * Appends sections to care_plan_sections on each call and never removes earlier ones, so a
     * second call on the same view duplicates every section. The order of the addView calls below
     * sets the on-screen order.
     */
    fun setCarePlanTabViewModel(
        carePlanTabViewModel: CarePlanTabViewModel
    ) {
        // An empty related-visits list adds no view at all, so the care plan details become the
        // first section.
        if (carePlanTabViewModel.relatedVisits.isNotEmpty()) {
            val relatedVisitsSection = RelatedVisitsSection(context)
            relatedVisitsSection.setRelatedVisitsItems(carePlanTabViewModel.relatedVisits)
            // Subscribing the subject to the section's stream forwards each click; if that stream
            // completes or errors, the subject terminates too and relays nothing more.
            relatedVisitsSection.relatedVisitClicks.subscribe(_relatedVisitClicks)
            findViewById<LinearLayout>(R.id.care_plan_sections).addView(relatedVisitsSection)
        }

        val carePlanSection = CarePlanDetails(context)
        carePlanSection.setViewModel(carePlanTabViewModel.carePlanContent.carePlanViewModel)
        // Same forwarding as for related visits, so an error or completion here also ends
        // documentClicks for all subscribers.
        carePlanSection.documentClicks.subscribe(_documentClicks)
        findViewById<LinearLayout>(R.id.care_plan_sections).addView(carePlanSection)

        val providerInfoSection =
            CarePlanProviderInfoView(
                context,
                providerInfo = carePlanTabViewModel.carePlanContent.providerInfo
            )
        findViewById<LinearLayout>(R.id.care_plan_sections).addView(providerInfoSection)

        // This when is an expression over VisitType, so it must cover every value; adding a visit
        // type will not compile until a disclaimer is chosen here.
        val carePlanDisclaimer = when (carePlanTabViewModel.carePlanContent.visitType) {
            VisitType.ADULT -> CarePlanDisclaimer(context)
            VisitType.PEDIATRIC -> CarePlanDisclaimerPeds(context)
        }
        findViewById<LinearLayout>(R.id.care_plan_sections).addView(carePlanDisclaimer)
    }
}
