/*
 * Replays the full encounter event list, in order, into a fresh PageModelBuilder and returns the
 * page to show after the last event. Each payload type does one of four things: it replaces the
 * builder's current page, edits the items of a profile list page, records or clears an open
 * question in unansweredQuestions, or is ignored. Payload types not matched below leave the state
 * unchanged. Most new pages inherit the current page's uniqueEventId and bot text. Answers,
 * finished profile lists and the clinician phase boundaries instead switch to the id of the event
 * that caused them.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.ControlEventType
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.DateAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumStringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.FollowUpType
import com.fendetra.patientapp.core.network.model.encounter.introbot.PictureAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.SkipAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.StringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.UnknownAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ControlPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.EndPhasePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.InitiateHandoffPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.IntroScriptCompletedPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxStartPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderCredentialsPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProviderInChatPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.StartPhasePayload
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianBioPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianClaimPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.CurrentMedicationsPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DoctorHandoffPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DoctorHandoffState
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DrugAllergiesPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.EnumResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponseInputType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PastMedicalHistoryPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredClarifier
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredOption
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.VisitEndedPage
import com.fendetra.patientapp.core.service.profilebuilder.EnteredAllergy
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedicalHistory
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication

import io.reactivex.functions.Function

/**
 * The service is used only to hand its logger to the builder; all replay state lives in that
 * builder.
 */
internal class PageModelServiceBuildPage(private val service: PageModelService) :
  Function<List<EncounterEvent>, PageModel> {
  override fun apply(allEvents: List<EncounterEvent>): PageModel {
    // A new builder is made on every call, so no state carries over from earlier calls and the
    // result depends only on this list and its order.
    val pageModelBuilder = PageModelBuilder(service.logger)

    for (encounterEvent in allEvents) {
      val payload = encounterEvent.payload
      // clientEventId wins when present; otherwise the server eventSequence is used as text, so
      // sequence 42 becomes "42". This id is used only for pages that this event itself starts.
      val pageUniqueEventId = encounterEvent.clientEventId ?: encounterEvent.eventSequence.toString()
      // A chat message without text is skipped. One with text is passed to the current page's
      // processBotMessage, and the result replaces the current page.
      when (payload) {
        is ChatMessagePayload ->
          payload.chatMessage.text?.let { text ->
            pageModelBuilder.currentPageModel = pageModelBuilder.currentPageModel.processBotMessage(text)
          }

        is QuestionPayload -> {
          // The question is recorded before its page is built. So a question whose shape is
          // unknown, skip-only or missing still counts as open, and a later matching answer can
          // still reset the page.
          pageModelBuilder.unansweredQuestions.add(encounterEvent.eventSequence)

          // The page type is chosen by the first non-skip shape. This is null when every shape is
          // a skip or the list is empty, and that case falls to the else branch below.
          val answerControl = payload.answer
            .firstOrNull { answer -> answer !is SkipAnswerShape }

          // The question title is appended to the bot text already held by the current page rather
          // than replacing it.
          val botText = pageModelBuilder.currentPageModel.botText + payload.title

          // Free-response pages list an input type for every string and picture shape in the
          // question, in order, not only for the first one: shapes [Skip, String, Picture] give
          // [STRING, PHOTO]. Branches that log and continue skip the assignment at the end, which
          // leaves the current page as it was.
          val pageModel: PageModel = when (answerControl) {
            is EnumAnswerShape ->
              if (payload.link == PICK_ADDRESS_LINK) {
                // An enum question becomes an address pick only when its link equals
                // PICK_ADDRESS_LINK exactly.
                LocationPickerPage(
                  pageModelBuilder.currentPageModel.uniqueEventId,
                  botText,
                  answerControl.values
                )
              } else {
                // During clinician involvement the claim page type is kept, so the answer branch
                // below can turn it into a ClinicianBioPage. Anywhere else the enum becomes a
                // plain EnumResponsePage.
                when (pageModelBuilder.currentPageModel) {
                  is ClinicianClaimPage ->
                    ClinicianClaimPage(
                      pageModelBuilder.currentPageModel.uniqueEventId,
                      botText,
                      answerControl.values
                    )
                  else -> EnumResponsePage(
                    pageModelBuilder.currentPageModel.uniqueEventId,
                    botText,
                    answerControl.values
                  )
                }
              }

            is StringAnswerShape, is PictureAnswerShape ->
              FreeResponsePage(
                pageModelBuilder.currentPageModel.uniqueEventId,
                botText,
                payload.answer.mapNotNull { answer ->
                  when (answer) {
                    is StringAnswerShape -> FreeResponseInputType.STRING
                    is PictureAnswerShape -> FreeResponseInputType.PHOTO
                    else -> null
                  }
                },
                pageModelBuilder.getSkipOptions(payload)
              )

            is DateAnswerShape ->
              DateOfBirthPage(pageModelBuilder.currentPageModel.uniqueEventId, botText)

            is EnumStringAnswerShape -> {
              // CLARIFIER and RECOMMENDED_CLARIFIER options get a clarifier prompt from the option
              // text, empty if that text is null. The flag is true only for RECOMMENDED_CLARIFIER.
              val structuredOptions = answerControl.values.map { optionValue ->
                val clarifier = when (optionValue.followUpType) {
                  // QUESTIONS options carry no clarifier. This when has no else branch, so any new
                  // FollowUpType value must be handled here before the code compiles.
                  FollowUpType.QUESTIONS -> null
                  FollowUpType.RECOMMENDED_CLARIFIER -> StructuredClarifier(optionValue.text.orEmpty(), true)
                  FollowUpType.CLARIFIER -> StructuredClarifier(optionValue.text.orEmpty(), false)
                }
                // Only the option's value and its clarifier reach the page; the option text
                // appears only inside the clarifier.
                StructuredOption(optionValue.value, clarifier)
              }

              StructuredResponsePage(
                pageModelBuilder.currentPageModel.uniqueEventId,
                botText,
                structuredOptions,
                pageModelBuilder.getSkipOptions(payload)
              )
            }

            is UnknownAnswerShape -> {
              // The current page stays unchanged, and the question remains in unansweredQuestions.
              pageModelBuilder.logger.error(
                "Unknown answer shape while building botchat page model.",
                mapOf(
                  "control" to answerControl.control,
                  "label" to answerControl.label.toString(),
                  "values" to answerControl.values.toString()
                )
              )

              continue
            }
            // skip answer shapes are filtered out above, so this is only logged
            is SkipAnswerShape -> {
              pageModelBuilder.logger.error(
                "Unexpected skip answer shape while building botchat page model. Skip answer " +
                  "shape should not be used when processing question",
                mapOf("values" to answerControl.values.toString())
              )

              continue
            }
            else -> {
              // Reached when the question has no non-skip shape, because answerControl is then
              // null.
              pageModelBuilder.logger.error("No answer shape found while building botchat model")
              continue
            }
          }

          pageModelBuilder.currentPageModel = pageModel
        }

        is AnswerPayload -> if (pageModelBuilder.unansweredQuestions
            .contains(payload.questionEventSequence)
        ) {

          // Only answers to a recorded, still-open question count. An answer to an unknown or
          // already answered sequence is ignored, so a duplicate answer cannot reset the page
          // twice.
          pageModelBuilder.unansweredQuestions.remove(payload.questionEventSequence)

          // An answer given on a claim page moves to a bio page with no provider yet and keeps the
          // claim page's id. Any other answer resets the page under this answer event's id.
          when (val pageModel = pageModelBuilder.currentPageModel) {
            is ClinicianClaimPage ->
              pageModelBuilder.currentPageModel =
                ClinicianBioPage(pageModel.uniqueEventId, null)
            else ->
              pageModelBuilder.resetPageModel(pageUniqueEventId)
          }
        }

        is StartPhasePayload ->
          if (payload.phase.equals("CLINICIAN_INVOLVEMENT", ignoreCase = true)) {
            // The phase name is compared case-insensitively, and other phases are ignored. The
            // claim page starts with no bot text and no options; a following enum question fills
            // in the options.
            pageModelBuilder.currentPageModel = ClinicianClaimPage(
              pageUniqueEventId, emptyList(), emptyList()
            )
          }

        is ProviderCredentialsPayload -> {
          // Credentials only fill in a bio page and are dropped anywhere else. A later credentials
          // event overwrites the provider id.
          if (pageModelBuilder.currentPageModel is ClinicianBioPage) {
            pageModelBuilder.currentPageModel = ClinicianBioPage(
              pageModelBuilder.currentPageModel.uniqueEventId,
              payload.providerId
            )
          }
        }

        is EndPhasePayload ->
          if (payload.phase.equals("CLINICIAN_INVOLVEMENT", ignoreCase = true)) {
            // Ending any other phase leaves the page as it is.
            pageModelBuilder.resetPageModel(pageUniqueEventId)
          }

        is ProfileBotMedicationStartPayload ->
          pageModelBuilder.currentPageModel = CurrentMedicationsPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            emptyList()
          )

        is ProfileBotAllergiesStartPayload ->
          pageModelBuilder.currentPageModel = DrugAllergiesPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            emptyList()
          )

        is ProfileBotPMHxStartPayload ->
          pageModelBuilder.currentPageModel = PastMedicalHistoryPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            emptyList()
          )

        is ProfileBotMedicationAddPayload -> {
          // The start payloads above open an empty list page that keeps the current id and bot
          // text. The add event's sequence is stored on the item so that a remove payload can name
          // it later. It is computed even when the item is then dropped.
          val addEventSequence = with(pageModelBuilder) { encounterEvent.profileItemEventSequence() }
          pageModelBuilder.currentPageModel.let { model ->
            if (model is CurrentMedicationsPage) {
              // Items are appended in event order. An add that arrives while another page type is
              // current is discarded.
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items + EnteredMedication(
                  payload.medicationName,
                  payload.dosage,
                  payload.frequency,
                  addEventSequence
                )
              )
            } else {}
          }
        }

        is ProfileBotAllergiesAddPayload -> {
          // Same rule as for medications: the allergy is added only while a DrugAllergiesPage is
          // current.
          val addEventSequence = with(pageModelBuilder) { encounterEvent.profileItemEventSequence() }
          pageModelBuilder.currentPageModel.let { model ->
            if (model is DrugAllergiesPage) {
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items + EnteredAllergy(
                  payload.allergy,
                  payload.reactions,
                  addEventSequence
                )
              )
            } else {
            }
          }
        }

        is ProfileBotPMHxAddPayload -> {
          // Past medical history entries follow the same add rule and are keyed to this event's
          // profile item sequence.
          val addEventSequence = with(pageModelBuilder) { encounterEvent.profileItemEventSequence() }
          pageModelBuilder.currentPageModel.let { model ->
            if (model is PastMedicalHistoryPage) {
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items + EnteredMedicalHistory(
                  payload.condition,
                  payload.date,
                  addEventSequence
                )
              )
            } else {}
          }
        }

        is ProfileBotMedicationRemovePayload -> {
          // Removes every item whose eventSequence equals the add sequence named in the payload.
          // If nothing matches, the items are unchanged. A remove that arrives outside a
          // medication list is ignored.
          val profileAddEventSequence = payload.addEventSequence
          pageModelBuilder.currentPageModel.let { model ->
            if (model is CurrentMedicationsPage) {
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items.filterNot { it.eventSequence == profileAddEventSequence }
              )
            } else {}
          }
        }

        is ProfileBotAllergiesRemovePayload -> {
          // Same remove rule, applied only while a DrugAllergiesPage is current.
          val profileAddEventSequence = payload.addEventSequence
          pageModelBuilder.currentPageModel.let { model ->
            if (model is DrugAllergiesPage) {
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items.filterNot { it.eventSequence == profileAddEventSequence }
              )
            } else { }
          }
        }

        is ProfileBotPMHxRemovePayload -> {
          // Same remove rule, applied only while a PastMedicalHistoryPage is current.
          val profileAddEventSequence = payload.addEventSequence
          pageModelBuilder.currentPageModel.let { model ->
            if (model is PastMedicalHistoryPage) {
              pageModelBuilder.currentPageModel = model.copy(
                items = model.items.filterNot { it.eventSequence == profileAddEventSequence }
              )
            } else {}
          }
        }

        is ProfileBotMedicationDonePayload ->
          pageModelBuilder.resetPageModel(pageUniqueEventId)

        is ProfileBotAllergiesDonePayload ->
          pageModelBuilder.resetPageModel(pageUniqueEventId)

        is ProfileBotPMHxDonePayload ->
          pageModelBuilder.resetPageModel(pageUniqueEventId)

        is IntroScriptCompletedPayload ->
          pageModelBuilder.currentPageModel = DoctorHandoffPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            DoctorHandoffState.WAITING
          )

        is InitiateHandoffPayload ->
          pageModelBuilder.currentPageModel = DoctorHandoffPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            DoctorHandoffState.CLAIMED
          )

        is ProviderInChatPayload ->
          pageModelBuilder.currentPageModel = DoctorHandoffPage(
            pageModelBuilder.currentPageModel.uniqueEventId,
            pageModelBuilder.currentPageModel.botText,
            DoctorHandoffState.JOINED
          )

        is ControlPayload ->
          if (payload.controlEventType == ControlEventType.CLOSE_ENCOUNTER) {
            // Only CLOSE_ENCOUNTER ends the visit, and other control types are ignored. Events
            // later in the list can still replace this page.
            pageModelBuilder.currentPageModel = VisitEndedPage(
              pageModelBuilder.currentPageModel.uniqueEventId,
              pageModelBuilder.currentPageModel.botText
            )
          }
      }
    }

    // The handoff state is set by whichever handoff event came last in the list (WAITING, CLAIMED
    // or JOINED), not by the furthest state reached.
    return pageModelBuilder.currentPageModel
  }

  companion object {
    /**
     * Exact link string that marks an enum question as an address pick instead of a plain enum
     * choice.
     */
    private const val PICK_ADDRESS_LINK = "/question/00000000-0000-0000-0000-000000000005"
  }
}
