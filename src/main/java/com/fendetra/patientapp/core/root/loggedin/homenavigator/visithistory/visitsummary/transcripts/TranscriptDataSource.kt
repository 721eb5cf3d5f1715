/*
 * Resolves adapter positions against a flat list of transcript models in which a collapsed
 * expandable row hides the entries that follow it; the listener declares callbacks for removed or
 * inserted position ranges.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

class TranscriptDataSource(
  val viewModels: List<TranscriptViewModel>,
  val listener: Listener
) {

  fun get(position: Int): TranscriptViewModel {
    // Iterate through the view models, skipping the children of collapsed items
    var index = 0
    var countDown = position
    while (index < viewModels.size) {
      val viewModel = viewModels[index]
      if (countDown == 0) return viewModels[index]
      if (viewModel is TranscriptViewModel.ExpandableItem && !viewModel.isExpanded) {
        // For the list [collapsed header of size 2, a, b, c], position 1 moves index from 0 past a
        // and b, so the call returns c.
        index += viewModel.size
      }
      index++
      countDown--
    }
    throw IndexOutOfBoundsException("Accessed index $position in list of length ${viewModels.size}")
  }

  interface Listener {
    fun removedItemsInRange(startPosition: Int, itemCount: Int)
    fun insertedItemsInRange(startPosition: Int, itemCount: Int)
  }
}
