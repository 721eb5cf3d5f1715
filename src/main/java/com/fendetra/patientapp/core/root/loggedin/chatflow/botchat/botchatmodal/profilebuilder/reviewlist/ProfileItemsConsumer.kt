/*
 * Turns each emitted list of profile rows into the full adapter list. It caches the rows on the
 * interactor, appends the trailing rows and hands the result to the presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.EmptyItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

import io.reactivex.functions.Consumer

class ProfileItemsConsumer(private val interactor: ReviewListInteractor) : Consumer<List<ProfileItemViewModel>> {

   override fun accept(items: List<ProfileItemViewModel>) {
      // Cached so a later removal can map a row back to its position. Profile rows stay first in
      // the combined list, so their indices match this cache.
      interactor.profileItemViewModels = items

      // Example: an empty list gives [empty placeholder, add row], and two items give [item, item,
      // add row].
      val inReviewModels = if (items.isEmpty()) {
         listOf(
             EmptyItemViewModel(interactor.emptyItemContent),
             AddItemViewModel(interactor.addItemContent),
         )
      } else {
         listOf(AddItemViewModel(interactor.addItemContent))
      }

      val viewModels = items + inReviewModels
      interactor.presenter.setViewModel(viewModels)
   }
}
