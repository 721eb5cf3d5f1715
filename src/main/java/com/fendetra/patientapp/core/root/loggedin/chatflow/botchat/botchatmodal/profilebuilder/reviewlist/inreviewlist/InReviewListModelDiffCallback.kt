/*
 * DiffUtil callback that compares the old and new review-list models. Profile rows are matched by
 * eventSequence, or by title and subtitle when either sequence is null. Their contents compare
 * spinner, title and subtitle, while other rows use equality. A spinner-only change yields a
 * payload so the adapter can skip a full rebind.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist

import androidx.recyclerview.widget.DiffUtil

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

/**
 * Mind the order: the new list is the first argument and the old list is the second.
 */
class InReviewListModelDiffCallback(
    val newViewModels: List<InReviewListViewModel>,
    val oldViewModels: List<InReviewListViewModel>
) : DiffUtil.Callback() {

   override fun getOldListSize(): Int {
      return oldViewModels.size
   }

   override fun getNewListSize(): Int {
      return newViewModels.size
   }

   override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

      val old = oldViewModels[oldItemPosition]
      val new = newViewModels[newItemPosition]

      return if (old is ProfileItemViewModel && new is ProfileItemViewModel) {
         when {
            // Example: sequences 4 and 4 with different titles are the same item, so DiffUtil
            // reports a change rather than a remove and an insert.
            old.eventSequence != null && new.eventSequence != null -> {
               old.eventSequence == new.eventSequence
            }
            else -> {
               old.title == new.title && old.subtitle == new.subtitle
            }
         }
      } else {
         old == new
      }
   }

   override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val old = oldViewModels[oldItemPosition]
      val new = newViewModels[newItemPosition]

      // For profile rows the shown title, subtitle and spinner are compared.
      return if (old is ProfileItemViewModel && new is ProfileItemViewModel) {
         old.isSpinnerVisible == new.isSpinnerVisible && old.title == new.title && old.subtitle == new.subtitle
      } else {
         old == new
      }
   }

   override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
      val old = oldViewModels[oldItemPosition]
      val new = newViewModels[newItemPosition]

      // DiffUtil asks this only for same items whose contents differ. Example: both sequences are
      // 7 and the spinner goes from shown to hidden, which gives UPDATE_SPINNER. A title change
      // alone gives null, which means a full rebind. Two null sequences also count as equal here.
      return if (old is ProfileItemViewModel && new is ProfileItemViewModel
         && old.eventSequence == new.eventSequence) {
            if (old.isSpinnerVisible != new.isSpinnerVisible) {
               InReviewPayload.UPDATE_SPINNER
            }
            else null
      }
      else null
   }
}
