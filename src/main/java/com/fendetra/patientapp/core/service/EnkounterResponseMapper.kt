/*
 * Turns one loaded visit result into the screen model for a past visit: a care-plan card and, for
 * adult visits, a chat transcript. EnkounterResponseMapper is an RxJava Function that receives the
 * visit, a map of provider profiles keyed by participant id, and a separate attachment lookup,
 * each wrapped in GenericResult. The care plan is built first from the visit's care plan, with
 * diagnoses, medications, referrals and labs turned into localized display text through the
 * service's Resources. The transcript is built next by grouping each conversation's messages with
 * segregateEvery and mapping every group to one or more display items through the private helpers
 * at the bottom. Both parts are optional and are wrapped together in a single EnkounterSuccess,
 * while any upstream failure becomes EnkounterFailure.
 */
package com.fendetra.patientapp.core.service

import android.net.Uri

import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.MissedCallReason
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.shared.ReferralTypeV2
import com.fendetra.enkounter.shared.TransferType
import com.fendetra.enkounter.shared.Urgency
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.visitsummary.DiagnosisDescription
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.CarePlanContent
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.LabViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.ProviderInfo
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.ReferralV2ViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryCarePlanModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.toCarePlanTypeDocument
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument
import com.fendetra.patientapp.core.service.careplan.UIMedication
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.soywiz.klock.TimeSpan
import android.content.res.Resources
import kotlin.math.ceil

import io.reactivex.functions.Function

/**
 * Reads the cache and the Resources from the given service, and builds the transcript only when
 * withTranscript is true. As a Function it can be passed straight to a reactive map step, with one
 * response produced for each upstream result.
 */
internal class EnkounterResponseMapper(
    private val service: EnkounterWrapperServiceImpl,
    private val withTranscript: Boolean,
) : Function<GenericResult<Triple<Visit, Map<String, UIProviderProfile>, GenericResult<Map<String, Uri>>>>, EnkounterResponse> {
    /**
     * An outer Failure short-circuits to EnkounterFailure with no partial content. A failed
     * attachment lookup does not fail the whole response; it only suppresses the transcript.
     */
    override fun apply(upstream: GenericResult<Triple<Visit, Map<String, UIProviderProfile>, GenericResult<Map<String, Uri>>>>): EnkounterResponse {
        return when (upstream) {
            is GenericResult.Failure -> EnkounterFailure

            is GenericResult.Success -> {
                // The Triple holds the visit, the provider profiles keyed by participant id, and
                // the still-wrapped result of resolving image ids to URIs.
                val (enkounterVisit, refreshedClinicianDataMap, attachments) = upstream.value

                // Any processing error recorded in the service's cache is enough to drop the whole
                // transcript below, even when the attachment lookup succeeded.
                val processingErrors: List<ProcessingError> = service.enkounterCache.processingErrors
                val visit = enkounterVisit.copy(carePlan = enkounterVisit.carePlan)
                val resources = service.resources
                // Pediatric visits change the care-plan visit type and the legacy referral
                // wording, and they drop the transcript entirely.
                val isPediatric = visit.isPediatricVisit

                // With no care plan on the visit, carePlanContent is null and only the transcript
                // can be filled in.
                val carePlanContent = visit.carePlan?.let {
                    // getValue throws NoSuchElementException if the care plan's provider id is not
                    // a key in the profile map, so that map must hold the care-plan author.
                    val provider = refreshedClinicianDataMap.getValue(it.provider.id)
                    // A null additionalData becomes an empty list and a null specialty becomes an
                    // empty string, so the card never receives nulls for these.
                    val providerInfo = ProviderInfo(
                        providerDetails = provider.additionalData ?: emptyList(),
                        providerName = provider.fullName,
                        providerPhotoUri = provider.attachmentUri,
                        specialization = provider.specialty.orEmpty(),
                        providerType = provider.providerRole.getProviderType(),
                    )
                    // Prescriptions and OTC medications share one split: a catalog medication goes
                    // to prescriptions when requiresPrescription is true, and a custom medication
                    // when its prescription flag is true. The sig is the non-blank dispensed text,
                    // or else dose, frequency and duration joined by spaces, for example "10 mg
                    // twice daily 7 days". Custom medications are appended after the catalog ones.
                    // The self-care plan is always empty here.
                    CarePlanContent(
                        providerInfo = providerInfo,
                        visitType = if (isPediatric) VisitType.PEDIATRIC else VisitType.ADULT,
                        carePlanViewModel = VisitSummaryCarePlanModel(
                            primaryDiagnosis = it.diagnosis.let { DiagnosisDescription(description = it.name.orEmpty(), patientFriendlyDescription = it.patientFriendlyDescription) },
                            secondaryDiagnoses = it.secondaryDiagnoses.map { DiagnosisDescription(description = it.name.orEmpty(), patientFriendlyDescription = it.patientFriendlyDescription) },
                            prescriptions = (it.medications
                                .filter { it.medication.requiresPrescription }
                                .map { medication ->
                                    UIMedication(
                                        name = medication.medication.name,
                                        sig = medication.dispensed?.takeIf { it.isNotBlank() } ?: "${medication.dose} ${medication.frequency} ${medication.duration}"
                                    )
                                } + it.customMedication.filter { it.prescription }
                                .map { UIMedication(it.medication) }),
                            otcMedications = (it.medications
                                .filter { !it.medication.requiresPrescription }
                                .map { medication ->
                                    UIMedication(
                                        name = medication.medication.name,
                                        sig = medication.dispensed?.takeIf { it.isNotBlank() } ?: "${medication.dose} ${medication.frequency} ${medication.duration}"
                                    )
                                } + it.customMedication.filter { !it.prescription }.map { UIMedication(it.medication) }),
                            documents = it.attachments.map { attachment -> CarePlanDocument(visit.encounterId, attachment.title, attachment.subtitle, attachment.attachmentPath, attachment.letterType.toCarePlanTypeDocument()) },
                            selfCarePlan = emptyList(),
                            advisoryText = it.advisoryText,
                            referrals = (it.referrals
                                .filter { referral -> referral.type != null || referral.urgency != null }
                                .map { referral ->
                                    val specialty = referral.specialty
                                    // Referrals with neither a type nor an urgency were dropped by
                                    // the filter above. The specialty label is normalized before
                                    // any title is chosen, so "Women's health (OBGYN)" is shown as
                                    // "Women's health (OB/GYN)".
                                    val enrichedReferral = if (specialty != null && specialty.contains("(OBGYN)")) {
                                        referral.copy(specialty = specialty.replace("(OBGYN)", "(OB/GYN)"))
                                    } else {
                                        referral
                                    }
                                    // Positional arguments in order are the title, the specialty
                                    // (only for non-DEFAULT types), the coordination subtext, the
                                    // urgency subtext, and the reason, which is null when it is
                                    // empty.
                                    ReferralV2ViewModel(
                                        when (enrichedReferral.type) {
                                            // For DEFAULT referrals the specialty carries the
                                            // title itself. The comparison is against localized
                                            // strings, so it only matches when the stored
                                            // specialty text equals the current locale's legacy
                                            // emergency or urgent title.
                                            ReferralTypeV2.DEFAULT -> {
                                                val referralSpecialty = enrichedReferral.specialty
                                                when (referralSpecialty) {
                                                    // Both the emergency and the urgent legacy title are
                                                    // passed as the argument to the same referral
                                                    // template, and any other specialty is shown
                                                    // unchanged.
                                                    resources.getString(R.string._986c_legacy_converted_referral_emergency_title) -> resources.getString(R.string._986c_referral_template, referralSpecialty)
                                                    resources.getString(R.string._986c_legacy_converted_referral_urgent_title) -> resources.getString(R.string._986c_referral_template, referralSpecialty)
                                                    else -> referralSpecialty
                                                }
                                            }

                                            // Specialist referrals get a fixed localized title.
                                            // Their actual specialty goes in the second argument
                                            // instead.
                                            ReferralTypeV2.SPECIALIST,
                                            ReferralTypeV2.SPECIALIST_COORDINATED -> resources.getString(R.string._986c_referral_specialist_title)

                                            // For non-specialist referrals the title follows the
                                            // transfer type, and a null transfer type gives a null
                                            // title.
                                            ReferralTypeV2.NON_SPECIALIST,
                                            ReferralTypeV2.NON_SPECIALIST_COORDINATED -> when (enrichedReferral.transferType) {
                                                TransferType.IN_PERSON_SERVICE_OR_CONSULT -> resources.getString(R.string._986c_referral_consult_title)
                                                TransferType.TRANSITION_CARE -> resources.getString(R.string._986c_referral_transition_title)
                                                null -> null
                                            }

                                            else -> enrichedReferral.specialty
                                        },
                                        if (enrichedReferral.type != ReferralTypeV2.DEFAULT) enrichedReferral.specialty else null,
                                        when (enrichedReferral.type) {
                                            // SPECIALIST and NON_SPECIALIST get the
                                            // uncoordinated subtext; SPECIALIST_COORDINATED and
                                            // NON_SPECIALIST_COORDINATED get the coordinated
                                            // one. Other types, including null, get none.
                                            ReferralTypeV2.SPECIALIST -> resources.getString(R.string._986c_referral_uncoordinated_subtext)
                                            ReferralTypeV2.SPECIALIST_COORDINATED -> resources.getString(R.string._986c_referral_coordinated_subtext)
                                            ReferralTypeV2.NON_SPECIALIST -> resources.getString(R.string._986c_referral_uncoordinated_subtext)
                                            ReferralTypeV2.NON_SPECIALIST_COORDINATED -> resources.getString(R.string._986c_referral_coordinated_subtext)
                                            else -> null
                                        },
                                        when (enrichedReferral.urgency) {
                                            Urgency.NON_URGENT -> {
                                                resources.getString(R.string._986c_referral_non_urgent_subtext)
                                            }

                                            // URGENT and EMERGENT subtexts are hidden only for
                                            // DEFAULT referrals. A referral with a null type and
                                            // URGENT urgency still gets the urgent subtext.
                                            // NON_URGENT is shown for every type.
                                            Urgency.URGENT -> {
                                                if (enrichedReferral.type == ReferralTypeV2.DEFAULT) {
                                                    null
                                                } else {
                                                    resources.getString(R.string._986c_referral_urgent_subtext)
                                                }
                                            }

                                            Urgency.EMERGENT -> {
                                                if (enrichedReferral.type == ReferralTypeV2.DEFAULT) {
                                                    null
                                                } else {
                                                    resources.getString(R.string._986c_referral_emergent_subtext)
                                                }
                                            }

                                            else -> null
                                        },
                                        enrichedReferral.reason?.takeIf { it.isNotEmpty() }
                                    )
                                }),
                            labs = (it.labs
                                .filter { lab -> lab.reason != null || lab.test != null || lab.vendor != null }
                                .map { lab ->
                                    var cleanLab = lab
                                    val reason = lab.reason
                                    if (reason != null) {
                                        if (reason.contains("\n\n")) {
                                            cleanLab = cleanLab.copy(reason = cleanLab.reason!!.replace("\n\n", "\n"))
                                        }
                                        if (reason.contains("https://")) {
                                            cleanLab = cleanLab.copy(reason = cleanLab.reason!!.replace("https://", ""))
                                        }
                                    }
                                    // Labs with no reason, test or vendor were filtered out above.
                                    // An unrecognized test code or vendor key gives a null header
                                    // or location rather than the raw key.
                                    LabViewModel(
                                        headerText = cleanLab.test?.let {
                                            // Test codes are matched exactly, so a code with a
                                            // different case or extra text falls to null.
                                            when (it) {
                                                "orders__lab" -> resources.getString(R.string._986c_care_plan_labs_general)
                                                "orders__pcr" -> resources.getString(R.string._986c_care_plan_labs_covid_pcr)
                                                "orders__antibody" -> resources.getString(R.string._986c_care_plan_labs_covid_antibody)
                                                "orders__antigen" -> resources.getString(R.string._986c_care_plan_labs_covid_antigen)
                                                else -> null
                                            }
                                        },
                                        locationText = cleanLab.vendor?.let {
                                            // Vendor keys are case-sensitive. For example,
                                            // "sonoraQuest" matches but "sonoraquest" does not.
                                            when (it) {
                                                "quest" -> resources.getString(R.string._986c_care_plan_labs_quest)
                                                "labcorp" -> resources.getString(R.string._986c_care_plan_labs_labcorp)
                                                "sonoraQuest" -> resources.getString(R.string._986c_care_plan_labs_sonora_quest)
                                                "independent" -> resources.getString(R.string._986c_care_plan_labs_independent)
                                                else -> null
                                            }
                                        },
                                        reasonText = cleanLab.reason
                                    )
                                }),
                            legacyReferralTitle = (if (it.referrals.isNotEmpty()) {
                                // The legacy fields read the first entry of the unfiltered
                                // referral list, so that entry may be one that the referral filter
                                // above dropped.
                                val referral = it.referrals[0]
                                when (referral.type) {
                                    // DEFAULT and all remaining types show the raw specialty.
                                    // Only the two specialist types get a localized title.
                                    ReferralTypeV2.DEFAULT -> referral.specialty

                                    // Both specialist variants share the care-plan specialist
                                    // title, which is a different string resource from the one
                                    // used for the referral list title.
                                    ReferralTypeV2.SPECIALIST,
                                    ReferralTypeV2.SPECIALIST_COORDINATED -> resources.getString(R.string._986c_care_plan_referral_specialist_title)

                                    else -> referral.specialty
                                }
                            } else {
                                null
                            }),
                            legacyReferralText = (if (it.referrals.isNotEmpty()) {
                                // Types other than DEFAULT show the reason only when it is
                                // non-blank. A DEFAULT referral with a null specialty gives null.
                                val referral = it.referrals[0]
                                when (referral.type) {
                                    // For DEFAULT, a specialty equal to one of the localized
                                    // legacy titles picks a pediatric or adult string. Any other
                                    // specialty falls through to the raw reason, which may be
                                    // blank or null.
                                    ReferralTypeV2.DEFAULT -> referral.specialty?.let { specialty ->
                                        when (specialty) {
                                            // The emergency text ignores the reason and varies
                                            // only by pediatric versus adult.
                                            resources.getString(R.string._986c_legacy_converted_referral_emergency_title) -> {
                                                resources.getString(
                                                    if (isPediatric) {
                                                        R.string._986c_care_plan_referral_er_child
                                                    } else {
                                                        R.string._986c_care_plan_referral_er
                                                    }
                                                )
                                            }
                                            resources.getString(R.string._986c_legacy_converted_referral_urgent_title) -> {
                                                // reasonTag is null for a null, empty or
                                                // whitespace-only reason, and null selects the plain
                                                // string instead of the detail template.
                                                val reasonTag = referral.reason.takeIf { !it.isNullOrBlank() }
                                                if (reasonTag != null) {
                                                    resources.getString(
                                                        if (isPediatric) {
                                                            R.string._986c_care_plan_referral_urgent_child_detail_template
                                                        } else {
                                                            R.string._986c_care_plan_referral_urgent_detail_template
                                                        },
                                                        reasonTag
                                                    )
                                                } else {
                                                    resources.getString(
                                                        if (isPediatric) {
                                                            R.string._986c_care_plan_referral_urgent_child
                                                        } else {
                                                            R.string._986c_care_plan_referral_urgent
                                                        }
                                                    )
                                                }
                                            }
                                            // This works the same way as the urgent branch, but
                                            // with the primary-care strings. For example, an adult
                                            // referral with reason "follow up" uses the adult pcp
                                            // detail template with "follow up" as its argument.
                                            resources.getString(R.string._986c_legacy_converted_referral_pcp_title) -> {
                                                val reasonTag = referral.reason.takeIf { !it.isNullOrBlank() }
                                                if (reasonTag != null) {
                                                    resources.getString(
                                                        if (isPediatric) {
                                                            R.string._986c_care_plan_referral_pcp_child_detail_template
                                                        } else {
                                                            R.string._986c_care_plan_referral_pcp_detail_template
                                                        },
                                                        reasonTag
                                                    )
                                                } else {
                                                    resources.getString(
                                                        if (isPediatric) {
                                                            R.string._986c_care_plan_referral_pcp_child
                                                        } else {
                                                            R.string._986c_care_plan_referral_pcp
                                                        }
                                                    )
                                                }
                                            }
                                            else -> referral.reason
                                        }
                                    }

                                    else -> referral.reason.takeIf { !it.isNullOrBlank() }
                                }
                            } else {
                                null
                            }),
                        ),
                    )
                }

                // All three conditions must hold. For example, withTranscript true and no errors,
                // with a Failure attachment result, still gives a null transcript.
                val transcriptContent = if (withTranscript &&
                    processingErrors.isEmpty() &&
                    attachments is GenericResult.Success
                ) {
                    // Every image message id must be a key in this map, or getValue below throws
                    // NoSuchElementException.
                    val attachmentToImage = attachments.value
                    // Scoping to Resources lets this@with be passed to the author and duration
                    // helpers below.
                    with(service.resources) {
                        // The pediatric flag is read again from the visit, so an adult visit
                        // yields a transcript and a pediatric one yields null.
                        val type = if (visit.isPediatricVisit) VisitType.PEDIATRIC else VisitType.ADULT
                        when (type) {
                            VisitType.PEDIATRIC -> null

                            VisitType.ADULT -> TranscriptContent(
                                reasonForVisit = visit.chiefComplaint?.text?.trim(),
                                sections = visit.conversations
                                    .mapIndexed { conversationIndex, conversation ->
                                        // Consecutive related messages form one group; each group is rendered from its first item.
                                        val items = conversation.messages
                                            .segregateEvery { previous, next -> previous.needsUnLinkedGroup || next.needsUnLinkedGroup || previous.author.id != next.author.id }
                                            .flatMap { messages ->
                                                messages.first().let {
                                                    // Each run is mapped from its first item. For
                                                    // non-text runs that item is the only one, and for
                                                    // text runs every member is a TextMessage, which the
                                                    // cast below depends on.
                                                    when (it) {
                                                        is TranscriptItem.ObserverChanged -> {
                                                            // Only the start of observing produces a monitoring
                                                            // card. The end of observing and participant changes
                                                            // produce no item.
                                                            if (it.isObserving)
                                                                listOf(
                                                                    TranscriptContent.Item.ClinicianMonitoringCard(
                                                                        providerName = refreshedClinicianDataMap[it.author.id]?.chatName
                                                                            ?: service.resources.getString(R.string._986c_your_provider)
                                                                    )
                                                                )
                                                            else
                                                                emptyList()
                                                        }

                                                        is TranscriptItem.ParticipantChanged -> emptyList()

                                                        is TranscriptItem.TextMessage -> listOf(
                                                            TranscriptContent.Item.TextGroup(
                                                                author = it.author.toDataModel(
                                                                    refreshedClinicianDataMap,
                                                                    this@with
                                                                ),
                                                                textMessages = messages.map { message -> (message as TranscriptItem.TextMessage).text.trim() }
                                                            )
                                                        )

                                                        is TranscriptItem.ImageMessage -> listOf(
                                                            TranscriptContent.Item.ImageMessage(
                                                                imageUri = attachmentToImage.getValue(it.image.id),
                                                                author = if (it.author.toDataModel(
                                                                        refreshedClinicianDataMap,
                                                                        this@with
                                                                    ) is TranscriptContent.Item.TextGroup.Author.Patient
                                                                ) {
                                                                    // The author is shown as PATIENT only when
                                                                    // toDataModel maps it to Patient. Bots and system
                                                                    // participants are shown as CLINICIAN, and the image
                                                                    // text is always empty.
                                                                    TranscriptContent.Item.ImageMessage.Author.PATIENT
                                                                } else {
                                                                    TranscriptContent.Item.ImageMessage.Author.CLINICIAN
                                                                },
                                                                text = ""
                                                            )
                                                        )

                                                        is TranscriptItem.AudioCall -> listOf(
                                                            TranscriptContent.Item.AudioCallCompleted(
                                                                duration = it.duration.toDurationString(
                                                                    this@with
                                                                )
                                                            )
                                                        )

                                                        is TranscriptItem.VideoCall -> listOf(
                                                            TranscriptContent.Item.VideoCallCompleted(
                                                                duration = it.duration.toDurationString(
                                                                    this@with
                                                                )
                                                            )
                                                        )

                                                        is TranscriptItem.MissedVideoCall -> listOf(
                                                            when (it.reason) {
                                                                // A rejected call produces a fixed item with no
                                                                // name. An unanswered call names the caller, falling
                                                                // back to the localized "your provider" text.
                                                                MissedCallReason.REJECTED -> {
                                                                    TranscriptContent.Item.VideoCallRejected
                                                                }

                                                                MissedCallReason.UNANSWERED -> {
                                                                    TranscriptContent.Item.VideoCallMissed(
                                                                        providerName = refreshedClinicianDataMap[it.author.id]?.chatName
                                                                            ?: service.resources.getString(R.string._986c_your_provider)
                                                                    )
                                                                }
                                                            }
                                                        )

                                                        is TranscriptItem.MissedAudioCall -> listOf(
                                                            when (it.reason) {
                                                                // Missed audio calls follow the same rule as missed
                                                                // video calls, using the audio item types instead.
                                                                MissedCallReason.REJECTED -> TranscriptContent.Item.AudioCallRejected
                                                                MissedCallReason.UNANSWERED -> TranscriptContent.Item.AudioCallMissed(
                                                                    providerName = refreshedClinicianDataMap[it.author.id]?.chatName
                                                                        ?: service.resources.getString(R.string._986c_your_provider)
                                                                )
                                                            }
                                                        )

                                                        is TranscriptItem.PatientCanceledVisit -> {
                                                            // A patient cancellation always produces an end
                                                            // card, whoever the author reference is.
                                                            listOf(
                                                                TranscriptContent.Item.VisitEndedCard(
                                                                    author = TranscriptContent.Item.VisitEndedCard.Author.Patient
                                                                )
                                                            )
                                                        }

                                                        is TranscriptItem.ProviderEndedVisit -> {
                                                            // The end card for a provider-ended visit is shown
                                                            // only when a clinician is the author. Bot, system
                                                            // and patient authors add nothing to the transcript.
                                                            when (it.author) {
                                                                is ParticipantReference.Bot,
                                                                is ParticipantReference.System -> {
                                                                    emptyList()
                                                                }

                                                                is ParticipantReference.Patient -> {
                                                                    emptyList()
                                                                }

                                                                is ParticipantReference.Clinician -> {
                                                                    // The clinician's chat name is used, or the
                                                                    // localized "your provider" text when no profile was
                                                                    // loaded for that id.
                                                                    listOf(
                                                                        TranscriptContent.Item.VisitEndedCard(
                                                                            author = TranscriptContent.Item.VisitEndedCard.Author.Clinician(
                                                                                name = refreshedClinicianDataMap[it.author.id]?.chatName
                                                                                    ?: service.resources.getString(R.string._986c_your_provider)
                                                                            )
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        // A single bot or system participant makes the whole
                                        // conversation an automated section. Sections start
                                        // collapsed in both branches here.
                                        if (conversation.participants.any { it is ParticipantReference.Bot || it is ParticipantReference.System }) {
                                            // uniqueId is the conversation's position in the
                                            // visit, so sections can be told apart by index even
                                            // when their content is the same.
                                            TranscriptContent.Section.AutomatedAssistant(
                                                uniqueId = conversationIndex,
                                                isExpanded = false,
                                                items = items
                                            )
                                        } else {
                                            // Human conversations need at least one clinician
                                            // participant, or first throws NoSuchElementException.
                                            // The first clinician's id must also be a key in the
                                            // profile map, or getValue throws.
                                            val provider = refreshedClinicianDataMap.getValue(
                                                conversation.participants.first { it is ParticipantReference.Clinician }.id
                                            )
                                            // The header is filled from the profile the same way
                                            // as the care-plan provider, with null details and
                                            // specialty replaced by empty values.
                                            TranscriptContent.Section.ProviderChat(
                                                uniqueId = conversationIndex,
                                                detailsVisible = false,
                                                providerDetails = (provider.additionalData
                                                    ?: emptyList()),
                                                providerName = provider.fullName,
                                                providerPhotoUri = provider.attachmentUri,
                                                specialization = provider.specialty.orEmpty(),
                                                items = items,
                                                providerType = provider.providerRole.getProviderType()
                                            )
                                        }
                                    }
                            )
                        }
                    }
                } else {
                    // The transcript is skipped when it was not requested, when processing errors
                    // exist, or when the attachment lookup failed.
                    null
                }

                // Either part may be null, so an empty success is possible: no care plan together
                // with a skipped transcript.
                EnkounterSuccess(
                    visit = VisitModel(
                        carePlan = carePlanContent,
                        transcript = transcriptContent
                    )
                )
            }
        }
    }
}

/**
 * Coaches get the coach header; every other role is shown as a physician.
 */
private fun ProviderRole.getProviderType(): TranscriptContent.Section.ProviderChat.ProviderType =
    if (this == ProviderRole.COACH) TranscriptContent.Section.ProviderChat.ProviderType.COACH
    else TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN

/**
 * Splits the list into runs of neighbours; a new run starts between two items for which
 * [startsNewGroup] is true.
 */
private fun <T> List<T>.segregateEvery(startsNewGroup: (previous: T, next: T) -> Boolean): List<List<T>> =
    fold(mutableListOf<MutableList<T>>()) { groups, item ->
        val last = groups.lastOrNull()
        // The first item always opens a new run. After that, the predicate sees the last item of
        // the current run and the incoming item. For example, [1, 2, 5] with "gap greater than 1"
        // gives [[1, 2], [5]]. An empty list gives an empty result.
        if (last == null || startsNewGroup(last.last(), item)) groups.add(mutableListOf(item)) else last.add(item)
        // The same mutable accumulator is returned on every step, so the fold builds all runs in
        // place and returns them as List<List<T>>.
        groups
    }

/**
 * Only text messages are grouped; every other item stands alone.
 */
private val TranscriptItem.needsUnLinkedGroup: Boolean
    get() = this !is TranscriptItem.TextMessage

/**
 * The patient is shown as the patient; anyone else by their chat name, or as "your provider" when
 * no profile was loaded for them.
 */
private fun ParticipantReference.toDataModel(
    clinicians: Map<String, UIProviderProfile>,
    resources: Resources
): TranscriptContent.Item.TextGroup.Author = when (this) {
    is ParticipantReference.Patient -> TranscriptContent.Item.TextGroup.Author.Patient
    else -> TranscriptContent.Item.TextGroup.Author.Clinician(
        clinicians[id]?.chatName ?: resources.getString(R.string._986c_your_provider)
    )
}

/**
 * Whole minutes, partial minutes rounded up, e.g. "2 minutes" for 61 seconds.
 */
private fun TimeSpan.toDurationString(resources: Resources): String {
    // The seconds are divided by 60.0 so the division is not integer division, then ceil rounds
    // up. For example, 61 s becomes 1.0167, then 2, and 120 s becomes exactly 2. A zero-length
    // call gives 0 minutes.
    val minutes = ceil(seconds / 60.0).toInt()
    // The minute count both picks the plural form and fills the format argument, so 1 and 2 can
    // use different wording.
    return resources.getQuantityString(R.plurals._986c_call_duration_minutes, minutes, minutes)
}
