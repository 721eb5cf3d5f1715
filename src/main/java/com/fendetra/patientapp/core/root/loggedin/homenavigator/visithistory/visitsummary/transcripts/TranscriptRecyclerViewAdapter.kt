/*
 * Feeds a visit transcript into a RecyclerView from the list of view models held by a
 * TranscriptDataSource. A collapsed expandable item hides the given number of entries that follow
 * it. The row count and section toggling both walk that list the same way, skipping hidden
 * children, so visible positions line up with dataSource.get(position). View types are ItemType
 * ordinals, turned back into ItemType when holders are created. Each bind casts the row's view
 * model to the class that matches the holder. Header and image holders report user actions back to
 * this adapter through their listener interfaces, which update view model state and send insert or
 * remove notifications.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.components.transcript.AutomatedAssistantSection
import com.fendetra.patientapp.core.components.transcript.HiddenImage
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.ProviderInfo
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.AudioCallCompletedView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.AudioCallMissedView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ClinicianJoinView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.EndOfVisitView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.PatientChatMessageView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ProviderMonitoringView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.ReasonForVisitView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.VideoCallCompletedView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler.VideoCallMissedView
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.AudioCallCompleted
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.AudioCallMissed
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.AutomatedAssistantHeader
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ClinicianChatMessage
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ClinicianHeader
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ClinicianImageMessage
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ClinicianIsMonitoringCard
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ExpandableItem
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.PatientChatMessage
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.PatientImageMessage
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.ReasonForVisit
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.VideoCallCompleted
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.VideoCallMissed
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.TranscriptViewModel.VisitEndedCard
import com.fendetra.patientapp.core.service.TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN

/**
 * Takes a builder rather than a finished data source so the adapter can hand itself in as that
 * data source's listener.
 */
class TranscriptRecyclerViewAdapter(
    dataSourceBuilder: (TranscriptDataSource.Listener) -> TranscriptDataSource,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TranscriptDataSource.Listener,
    AutomatedAssistantHeaderViewHolder.Listener,
    PatientImageViewHolder.Listener,
    ClinicianImageViewHolder.Listener {

    /**
     * Built once per adapter with the adapter passed as the listener, so range changes come back
     * through insertedItemsInRange and removedItemsInRange.
     */
    val dataSource: TranscriptDataSource = dataSourceBuilder(this)

    /**
     * Counts visible rows: each view model counts once, but a collapsed ExpandableItem also skips
     * its size following entries. For [collapsed header of size 3, a, b, c, d] the index goes 0,
     * then 4, and the method returns 2; with the header expanded it returns 5.
     */
    override fun getItemCount(): Int {
        var index = 0
        var count = 0
        while (index < dataSource.viewModels.size) {
            val viewModel = dataSource.viewModels[index]
            if (viewModel is ExpandableItem && !viewModel.isExpanded) {
                // Children of a collapsed section are not shown
                index += viewModel.size
            }
            index++
            count++
        }
        return count
    }

    /**
     * The ordinal is turned back into an ItemType in onCreateViewHolder, so both methods depend on
     * the same enum order.
     */
    override fun getItemViewType(position: Int) = dataSource.get(position).itemType.ordinal

    override fun insertedItemsInRange(positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are tried in order, and the plain TranscriptViewHolder case is last because
        // every other holder is a subclass that would also match it. Each cast assumes the view
        // model at this position has the type that produced this holder's view type.
        when (val viewHolder = holder as TranscriptViewHolder) {
            is ReasonForVisitViewHolder -> with(dataSource.get(position) as ReasonForVisit) {
                (viewHolder.itemView as ReasonForVisitView).setChiefComplaint(reason)
            }

            is AutomatedAssistantHeaderViewHolder -> with(dataSource.get(position) as AutomatedAssistantHeader) {
                (viewHolder.itemView as AutomatedAssistantSection).apply {
                    // Drops any listener left from an earlier bind of this recycled view before
                    // the state is set, so a change raised by setExpanded cannot reach a header
                    // from another row.
                    this.setOnCheckedChangeListener(null)
                    this.setExpanded(this@with.isExpanded)
                    // The new listener carries this holder and this row's header view model.
                    this.setOnCheckedChangeListener(
                        AutomatedAssistantHeaderCheckedChangeListener(
                            viewHolder,
                            this@with
                        )
                    )
                }
            }

            is EndVisitViewHolder -> with(dataSource.get(position) as VisitEndedCard) {
                (viewHolder.itemView as EndOfVisitView).apply {
                    // Maps the view model's author onto the view's own author type; only the
                    // clinician case carries a name.
                    setAuthor(
                        when (val author = this@with.author) {
                            is VisitEndedCard.Author.Patient -> EndOfVisitView.Author.Patient
                            is VisitEndedCard.Author.Clinician -> EndOfVisitView.Author.Clinician(
                                author.name
                            )
                        }
                    )
                }
            }

            is PatientChatViewHolder -> with(dataSource.get(position) as PatientChatMessage) {
                (viewHolder.itemView as PatientChatMessageView).setText(message)
            }

            is ClinicianChatViewHolder -> with(dataSource.get(position) as ClinicianChatMessage) {
                (viewHolder.itemView as TextView).apply {
                    text = message
                    // The spoken description combines the provider name with the message, while
                    // the visible text is only the message.
                    contentDescription = stringRes(
                        R.string._986c_transcript_provider_said,
                        name,
                        message
                    )
                }
            }

            is PatientImageViewHolder -> with(dataSource.get(position) as PatientImageMessage) {
                (viewHolder.itemView as HiddenImage).apply {
                    author = HiddenImage.Author.PATIENT
                    // Restores the reveal state kept on the view model, since a recycled view may
                    // still show the state of the row it last held.
                    if (isVisible) {
                        revealImage(imageUri)
                    } else {
                        hideImage()
                    }

                    // Each button stream gets a consumer holding this holder, the view model and
                    // the view, so a click can reach both the view and the stored state.
                    showButtonClicks.subscribe(PatientImageRevealConsumer(viewHolder, this@with, this))
                    hideButtonClicks.subscribe(PatientImageHideConsumer(viewHolder, this@with, this))
                    retryButtonClicks.subscribe(PatientImageAlternateRevealConsumer(viewHolder, this@with, this))
                }
            }

            is ClinicianImageViewHolder -> with(dataSource.get(position) as ClinicianImageMessage) {
                (viewHolder.itemView as HiddenImage).apply {
                    // Same flow as the patient image branch, with the view marked as
                    // provider-authored.
                    author = HiddenImage.Author.PROVIDER
                    if (isVisible) {
                        revealImage(imageUri)
                    } else {
                        hideImage()
                    }

                    showButtonClicks.subscribe(ClinicianImageRevealConsumer(viewHolder, this@with, this))
                    hideButtonClicks.subscribe(ClinicianImageHideConsumer(viewHolder, this@with, this))
                    retryButtonClicks.subscribe(
                        ClinicianImageAlternateRevealConsumer(
                            viewHolder,
                            this@with,
                            this
                        )
                    )
                }
            }

            is AudioCallCompletedViewHolder -> with(dataSource.get(position) as AudioCallCompleted) {
                (viewHolder.itemView as AudioCallCompletedView).setCallDuration(duration)
            }

            is VideoCallCompletedViewHolder -> with(dataSource.get(position) as VideoCallCompleted) {
                (viewHolder.itemView as VideoCallCompletedView).setCallDuration(duration)
            }

            is VideoCallMissedViewHolder -> with(dataSource.get(position) as VideoCallMissed) {
                (viewHolder.itemView as VideoCallMissedView).setProviderName(providerName)
            }

            is AudioCallMissedViewHolder -> with(dataSource.get(position) as AudioCallMissed) {
                (viewHolder.itemView as AudioCallMissedView).setProviderName(providerName)
            }

            is ClinicianHeaderViewHolder -> with(dataSource.get(position) as ClinicianHeader) {
                (viewHolder.itemView as ClinicianJoinView).apply {
                    // Rebuilt from the header view model on every bind.
                    provider = ProviderInfo(
                        providerDetails = providerDetails,
                        providerName = providerName,
                        providerPhotoUri = providerPhotoUri,
                        specialization = specialization,
                        providerType = providerType
                    )
                    // The details toggle is offered only for a physician with non-empty details;
                    // any other provider gets no button.
                    if (provider.providerDetails.isNotEmpty() && provider.providerType == PHYSICIAN) {
                        setClinicianButtonVisible(true)
                        // Applies the details state stored on the view model.
                        setAdditionalDetailsVisible(detailsVisible, false)

                        showDetailsButtonClicked.subscribe(ClinicianHeaderDetailsToggleConsumer(this@with, this))
                    } else {
                        setClinicianButtonVisible(false)
                    }
                }
            }

            is ProviderMonitoringViewHolder -> with(dataSource.get(position) as ClinicianIsMonitoringCard) {
                (viewHolder.itemView as ProviderMonitoringView).setProviderName(providerName)
            }

            is TranscriptViewHolder -> Unit
        }
    }

    /**
     * Inverse of getItemViewType: the ordinal indexes ItemType.values(). Spacer, Divider, footer
     * and declined-call rows use a plain TranscriptViewHolder with a fixed layout and have nothing
     * to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ItemType.values()[viewType]) {
            ItemType.PatientChatMessage -> PatientChatViewHolder(parent)
            ItemType.ClinicianChatMessage -> ClinicianChatViewHolder(parent)
            ItemType.Spacer -> TranscriptViewHolder(parent, R.layout._986c_transcript_chat_message_spacer)
            ItemType.AudioCallCompleted -> AudioCallCompletedViewHolder(parent)
            ItemType.AudioCallMissed -> AudioCallMissedViewHolder(parent)
            // Holders given this adapter report header toggles and image visibility changes back
            // through its listener methods.
            ItemType.AutomatedAssistantHeader -> AutomatedAssistantHeaderViewHolder(parent, this)
            ItemType.VisitEndedCard -> EndVisitViewHolder(parent)
            ItemType.ClinicianHeader -> ClinicianHeaderViewHolder(parent)
            ItemType.ReasonForVisit -> ReasonForVisitViewHolder(parent)
            ItemType.VideoCallCompleted -> VideoCallCompletedViewHolder(parent)
            ItemType.VideoCallMissed -> VideoCallMissedViewHolder(parent)
            ItemType.Divider -> TranscriptViewHolder(parent, R.layout._986c_transcripts_divider)
            ItemType.PatientImageMessage -> PatientImageViewHolder(parent, this)
            ItemType.ClinicianImageMessage -> ClinicianImageViewHolder(parent, this)
            ItemType.DisclaimerFooter -> TranscriptViewHolder(parent, R.layout._986c_transcripts_disclaimer_footer)
            ItemType.AudioCallRejected -> TranscriptViewHolder(parent, R.layout._986c_transcript_audio_call_declined)
            ItemType.VideoCallRejected -> TranscriptViewHolder(parent, R.layout._986c_transcript_video_call_declined)
            ItemType.ClinicianIsMonitoring -> ProviderMonitoringViewHolder(parent)
        }

    override fun removedItemsInRange(positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(positionStart, itemCount)
    }

    /**
     * Expands or collapses one header and notifies the rows under it.
     */
    override fun toggleAssistantSection(section: AutomatedAssistantHeader, isExpanded: Boolean) {
        dataSource.apply {
            // An unchanged state sends no notification; return@apply only leaves the lambda, which
            // is also the end of the method.
            if (isExpanded == section.isExpanded) {
                return@apply
            }

            // Walks the list as getItemCount does, with adapterPosition tracking the visible row.
            // For [x, collapsed header of size 2, a, b, y] the header is found at index 1,
            // position 1, and expanding inserts 2 rows at position 2.
            var index = 0
            var adapterPosition = 0
            while (index < viewModels.size) {
                val viewModel = viewModels[index]
                // Matched by identity, so an equal but distinct view model is not taken for this
                // header.
                if (section === viewModel) {
                    // The flag changes before the notification so getItemCount already gives the
                    // new row count when the RecyclerView asks for it.
                    section.isExpanded = isExpanded

                    if (isExpanded) {
                        listener.insertedItemsInRange(adapterPosition + 1, section.size)
                    } else {
                        listener.removedItemsInRange(adapterPosition + 1, section.size)
                    }

                    // Returns from toggleAssistantSection itself, skipping the throw below.
                    return
                }
                // A header that sits inside a collapsed section is skipped here and so ends at the
                // exception.
                if (viewModel is ExpandableItem && !viewModel.isExpanded) {
                    index += viewModel.size
                }
                index++
                adapterPosition++
            }

            // Reached only when the header is not found in the visible walk.
            throw IllegalArgumentException("viewModel not in data source")
        }
    }

    /**
     * Only stores the state for later binds; no change notification is sent here.
     */
    override fun togglePatientImageVisibility(image: PatientImageMessage, isVisible: Boolean) {
        image.isVisible = isVisible
    }

    override fun toggleClinicianImageVisibility(image: ClinicianImageMessage, isVisible: Boolean) {
        image.isVisible = isVisible
    }
}
