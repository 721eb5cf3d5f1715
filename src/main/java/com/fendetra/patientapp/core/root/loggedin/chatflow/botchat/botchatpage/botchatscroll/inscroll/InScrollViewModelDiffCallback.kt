/*
 * Tells DiffUtil how the in-scroll view model list changed, comparing entries with equals. The
 * constructor takes the new list before the old one.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import androidx.recyclerview.widget.DiffUtil

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel

class InScrollViewModelDiffCallback(
  val newViewModels: List<InScrollViewModel>,
  val oldViewModels: List<InScrollViewModel>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int {
    return oldViewModels.size
  }

  override fun getNewListSize(): Int {
    return newViewModels.size
  }

  /**
   * Identity uses full equality, so an edited model is reported as a removal plus an insertion,
   * never as a change.
   */
  override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    return oldViewModels[oldPosition] == newViewModels[newPosition]
  }

  override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    return oldViewModels[oldPosition] == newViewModels[newPosition]
  }
}
