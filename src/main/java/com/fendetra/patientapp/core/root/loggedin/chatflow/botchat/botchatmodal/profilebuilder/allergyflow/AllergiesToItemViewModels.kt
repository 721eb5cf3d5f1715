/*
 * Maps each entered allergy to a review-list item view model, joining its reactions into one
 * comma-separated string.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.service.profilebuilder.EnteredAllergy

import io.reactivex.functions.Function

internal object AllergiesToItemViewModels : Function<List<EnteredAllergy>, List<ProfileItemViewModel>> {

    override fun apply(allergies: List<EnteredAllergy>): List<ProfileItemViewModel> = allergies.map {
        val eventSequence = it.eventSequence
        // The third argument is true exactly when eventSequence is null, and the same sequence is
        // passed last.
        ProfileItemViewModel(
            it.name,
            it.reaction.joinToString(),
            eventSequence == null,
            true,
            eventSequence
        )
    }
}
