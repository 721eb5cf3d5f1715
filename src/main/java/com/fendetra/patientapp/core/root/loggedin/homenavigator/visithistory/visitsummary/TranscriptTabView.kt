/*
 * Shows a visit transcript as a vertical RecyclerView list. setDataModel flattens a
 * TranscriptContent into one ordered list of TranscriptViewModel rows and hands it to a new
 * TranscriptRecyclerViewAdapter. The optional reason for visit comes first, then each section's
 * items as mapped by SectionItemsMapper with a Divider between sections, and a DisclaimerFooter
 * comes last. In the layout editor the view fills itself from a built-in sample transcript so
 * previews show content.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptRecyclerViewAdapter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptDataSource
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.DisclaimerFooter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.Divider
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ReasonForVisit
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.SectionItemsMapper
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.TranscriptContent.Item
import com.fendetra.patientapp.core.service.TranscriptContent.Item.TextGroup
import com.fendetra.patientapp.core.service.TranscriptContent.Section
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail

internal class TranscriptTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
  companion object {
    /**
     * Sample content used only for layout editor previews; by lazy means it is built on first
     * access, which happens only when init sees isInEditMode.
     */
    private val fakeTranscript by lazy {
      TranscriptContent(
        reasonForVisit = "Blandit libero volutpat sed cras ornare arcu dui.",
        sections = listOf(
          Section.AutomatedAssistant(
            0,
            true,
            listOf(
              TextGroup(
                author = TextGroup.Author.Clinician("Dr. Smith"),
                textMessages = listOf(
                  "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                  "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. "
                )
              ),
              TextGroup(
                author = TextGroup.Author.Patient,
                textMessages = listOf(
                  "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat",
                  "nulla pariatur."
                )
              ),
              Item.ClinicianMonitoringCard(
                providerName = "Dr. Smith"
              ),
              TextGroup(
                author = TextGroup.Author.Clinician("Dr. Smith"),
                textMessages = listOf(
                  "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                  "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. "
                )
              ),
              TextGroup(
                author = TextGroup.Author.Patient,
                textMessages = listOf(
                  "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat",
                  "nulla pariatur."
                )
              ),
            )
          ),
          Section.ProviderChat(
            1,
            false,
            listOf(UIProviderDetail("Header", listOf("Item 1, Item 2, Item 3"))),
            "Lorem Ipsum, SDE",
            null,
            "Test Specialization",
            listOf(
              TextGroup(
                author = TextGroup.Author.Clinician("Dr. Smith"),
                textMessages = listOf("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."),
              ),
              TextGroup(
                author = TextGroup.Author.Patient,
                textMessages = listOf("Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat"),
              ),
              TextGroup(
                author = TextGroup.Author.Clinician("Dr. Smith"),
                textMessages = listOf(
                  "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                  "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. "
                )
              ),
            ),
            Section.ProviderChat.ProviderType.PHYSICIAN
          )
        )
      )
    }
  }

  init {
    // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
    // recycler view can be found on this view directly.
    LayoutInflater.from(context).inflate(R.layout._986c_transcript_tab, this, true)
    findViewById<RecyclerView>(R.id.transcript_recycler_view).layoutManager =
      LinearLayoutManager(context)
    // A null item animator means rows appear and change without RecyclerView's default add, remove
    // and change animations.
    findViewById<RecyclerView>(R.id.transcript_recycler_view).itemAnimator = null

    // The layout editor cannot supply real data, so previews get the sample transcript.
    if (isInEditMode) {
      setDataModel(fakeTranscript)
    }
  }

  /**
   * Replaces the adapter on each call, so earlier rows are dropped. The row list is built inside
   * dataSourceBuilder, which receives a listener from the adapter and passes it with the list to
   * TranscriptDataSource.
   */
  fun setDataModel(transcript: TranscriptContent) {
    findViewById<RecyclerView>(R.id.transcript_recycler_view).adapter =
      TranscriptRecyclerViewAdapter(
        dataSourceBuilder = { listener ->
          val sectionItems: Sequence<Sequence<TranscriptViewModel>> = transcript
            .sections
            .asSequence()
            .map(SectionItemsMapper)
          // Places a divider between the items of consecutive sections
          val joinedSections = if (sectionItems.none()) {
            // No sections gives no section rows and no Divider, so the list holds only the
            // optional reason for visit and the footer.
            emptySequence<TranscriptViewModel>()
          } else {
            // Folding from the first section appends a Divider and then the next section each
            // time, so dividers sit only between sections: sections [a1, a2] and [b1] give a1, a2,
            // Divider, b1. Because sectionItems is a lazy sequence, none(), first() and drop(1)
            // each walk transcript.sections and run SectionItemsMapper again.
            sectionItems.drop(1).fold(sectionItems.first()) { joined, section -> joined + Divider + section }
          }
          val sections = (
              transcript.reasonForVisit?.let {
                // A null reasonForVisit adds nothing; otherwise it becomes the first row, so a
                // full list reads ReasonForVisit, the section rows with dividers, then
                // DisclaimerFooter.
                sequenceOf(ReasonForVisit(it))
              } ?: emptySequence()
              ) + joinedSections + DisclaimerFooter

          TranscriptDataSource(
            sections.toList(),
            listener
          )
        })
  }
}
