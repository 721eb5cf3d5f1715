/*
 * Turns the entered medication list into review list item view models, one per medication, using
 * the interactor's resources for the subtitle template.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.service.profilebuilder.EnteredMedication

import io.reactivex.functions.Function

class MedicationItemsMapper(private val interactor: MedicationFlowInteractor) :
  Function<Any, Any> {
  override fun apply(t: Any): Any {
    return (t as List<EnteredMedication>).map { item ->
      ProfileItemViewModel(
        title = item.name,
        subtitle = if (item.frequency != null) {
          String.format(
            interactor.resources.getString(R.string._986c_item_strip_template),
            item.dosage,
            item.frequency
          )
        } else {
          item.dosage
        },
        isSpinnerVisible = item.eventSequence == null,
        isRemovable = true,
        eventSequence = item.eventSequence
      )
    }
  }
}
