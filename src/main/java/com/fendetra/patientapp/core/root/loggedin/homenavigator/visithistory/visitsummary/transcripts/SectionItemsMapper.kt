/*
 * Turns one transcript section into a flat sequence of row models: a header row comes first,
 * followed by the view models produced by each of the section's items.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import com.fendetra.patientapp.core.service.TranscriptContent

object SectionItemsMapper :(TranscriptContent.Section) -> Sequence<TranscriptViewModel> {

  override fun invoke(section: TranscriptContent.Section): Sequence<TranscriptViewModel> =
    when (section) {
      is TranscriptContent.Section.AutomatedAssistant -> {
        // The sequence is lazy, so count() runs every item's mapping once and the concatenation
        // below runs it again; with three items each yielding two rows, the header count is 6.
        val items = section.items.asSequence().flatMap { it.toViewModel() }
        sequenceOf<TranscriptViewModel>(
          TranscriptViewModel.AutomatedAssistantHeader(
            items.count(),
            section.isExpanded
          )
        ) + items
      }
      is TranscriptContent.Section.ProviderChat -> {
        sequenceOf(
          TranscriptViewModel.ClinicianHeader(
            section.detailsVisible,
            section.providerDetails,
            section.providerName,
            section.providerPhotoUri,
            section.specialization,
            section.providerType
          )
        ) + section.items.asSequence().flatMap { it.toViewModel() }
      }
    }

}
