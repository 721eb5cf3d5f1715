/*
 * Rebuilds the patient's entered allergies, past conditions and medications from the encounter's
 * event stream, and posts the profile bot events that add items or close each list. Each getter
 * replays the whole event list on every emission of allEvents: add payloads append an entry, and
 * remove payloads drop entries whose sequence equals the add event they name. Nothing here edits
 * the lists directly, so they change only through what allEvents emits. distinctUntilChanged
 * compares the rebuilt lists by data class equality, so an unchanged list is not emitted again.
 */
package com.fendetra.patientapp.core.service.profilebuilder

import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotAllergiesRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotMedicationRemovePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxAddPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxDonePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.ProfileBotPMHxRemovePayload
import com.fendetra.patientapp.core.service.EncounterService
import io.reactivex.Completable
import io.reactivex.Observable

class ProfileBuilderService(val encounterService: EncounterService) {

  /**
   * Example: add A (sequence 3), add B (sequence 5), then a remove naming 3 yields [B]; events are
   * applied in list order.
   */
  fun getAddedAllergies(): Observable<List<EnteredAllergy>> {
    return encounterService.allEvents
        .map { list ->
          var newList = listOf<EnteredAllergy>()
          list.forEach { event ->
            if (event.payload is ProfileBotAllergiesAddPayload) {
              // Entries from events without a time get no sequence, so no remove event can match them
              val eventSequence = if (event.eventTime == null) null else event.eventSequence
              val payload = event.payload
              // Entries are appended in event order, so the emitted list keeps the order in which
              // items were added.
              newList = newList + EnteredAllergy(payload.allergy, payload.reactions, eventSequence)
            } else if (event.payload is ProfileBotAllergiesRemovePayload) {
              val addEventSequence = event.payload.addEventSequence
              // A remove drops every entry with that sequence, and one whose add has not been seen
              // yet changes nothing, so it has no later effect.
              newList = newList.filterNot { it.eventSequence == addEventSequence }
            }
          }
          // Other payload types, including the Done ones, fall through both branches and leave the
          // list unchanged.
          newList
        }
        .distinctUntilChanged()
  }

  fun getAddedMedicalHistory(): Observable<List<EnteredMedicalHistory>> {
    return encounterService.allEvents
        .map { list ->
          var newList = listOf<EnteredMedicalHistory>()
          list.forEach { event ->
            if (event.payload is ProfileBotPMHxAddPayload) {
              // Entries from events without a time get no sequence, so no remove event can match them
              val eventSequence = if (event.eventTime == null) null else event.eventSequence
              val payload = event.payload
              // The payload's date field is kept as yearDiagnosed without parsing, so any string
              // is accepted.
              newList = newList + EnteredMedicalHistory(payload.condition, payload.date, eventSequence)
            } else if (event.payload is ProfileBotPMHxRemovePayload) {
              val addEventSequence = event.payload.addEventSequence
              newList = newList.filterNot { it.eventSequence == addEventSequence }
            }
          }
          newList
        }
        .distinctUntilChanged()
  }

  fun getAddedMedications(): Observable<List<EnteredMedication>> {
    return encounterService.allEvents
        .map { list ->
          var newList = listOf<EnteredMedication>()
          list.forEach { event ->
            if (event.payload is ProfileBotMedicationAddPayload) {
              // Entries from events without a time get no sequence, so no remove event can match them
              val eventSequence = if (event.eventTime == null) null else event.eventSequence
              val payload = event.payload
              // Frequency stays null when none was given; the medication link sent with the add
              // event is not kept in the entry.
              newList = newList + EnteredMedication(payload.medicationName, payload.dosage, payload.frequency, eventSequence)
            } else if (event.payload is ProfileBotMedicationRemovePayload) {
              val addEventSequence = event.payload.addEventSequence
              newList = newList.filterNot { it.eventSequence == addEventSequence }
            }
          }
          newList
        }
        .distinctUntilChanged()
  }

  /**
   * Each post adds one profile bot event to the encounter; the Done events close the item list.
   */
  fun postMedicationAdd(medicationName: String, medicationLink: String?, dosage: String, frequency: String?): Completable =
      encounterService.postEvent(ProfileBotMedicationAddPayload(medicationName, dosage, frequency, medicationLink))

  /**
   * Done payloads carry no data and are ignored by getAddedMedications, so posting one leaves that
   * list as it is.
   */
  fun postMedicationDone(): Completable = encounterService.postEvent(ProfileBotMedicationDonePayload())

  /**
   * The link goes only into the posted payload; EnteredAllergy read back keeps just the allergy
   * name and reactions.
   */
  fun postAllergyAdd(allergy: String, medicationLink: String?, reactions: List<String>): Completable =
      encounterService.postEvent(ProfileBotAllergiesAddPayload(allergy, reactions, medicationLink))

  fun postAllergyDone(): Completable = encounterService.postEvent(ProfileBotAllergiesDonePayload())

  /**
   * Unlike the other adds, this payload takes no link; its date comes back as yearDiagnosed.
   */
  fun postMedicalHistoryAdd(condition: String, date: String): Completable =
      encounterService.postEvent(ProfileBotPMHxAddPayload(condition, date))

  /**
   * Like the other Done posts, this only adds an event and returns the Completable from postEvent.
   */
  fun postMedicalHistoryDone(): Completable = encounterService.postEvent(ProfileBotPMHxDonePayload())
}
