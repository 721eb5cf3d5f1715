/*
 * Models each kind of row in a visit transcript as one sealed hierarchy. Every case passes its own
 * fixed ItemType to the base class, so code can branch on itemType alone without type checks.
 * Image messages and both header cases carry mutable flags that can be changed in place.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.net.Uri
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail

/**
 * itemType is fixed by each subclass's constructor call and cannot be changed afterwards.
 */
sealed class TranscriptViewModel(
    val itemType: ItemType
) {
  data class ReasonForVisit(val reason: String) : TranscriptViewModel(ItemType.ReasonForVisit)
  data class PatientChatMessage(val message: String) : TranscriptViewModel(ItemType.PatientChatMessage)
  data class ClinicianChatMessage(val message: String, val name: String) : TranscriptViewModel(ItemType.ClinicianChatMessage)
  /**
   * isVisible is a var inside a data class, so it takes part in equals and hashCode, and changing
   * it changes both for the same instance.
   */
  data class PatientImageMessage(val imageUri: Uri, var isVisible: Boolean, val message: String) : TranscriptViewModel(ItemType.PatientImageMessage)
  data class ClinicianImageMessage(val imageUri: Uri, var isVisible: Boolean, val message: String) : TranscriptViewModel(ItemType.ClinicianImageMessage)
  /**
   * This is the only case here that implements ExpandableItem; its constructor properties override
   * the interface's read-only ones, and isExpanded is made writable.
   */
  data class AutomatedAssistantHeader(override val size: Int, override var isExpanded: Boolean) :
      ExpandableItem, TranscriptViewModel(ItemType.AutomatedAssistantHeader)

  /**
   * detailsVisible is mutable and counts toward equality, like isVisible above; the photo is a
   * nullable String rather than a Uri.
   */
  data class ClinicianHeader(
      var detailsVisible: Boolean,
      val providerDetails: List<UIProviderDetail>,
      val providerName: String,
      val providerPhotoUri: String?,
      val specialization: String,
      val providerType: TranscriptContent.Section.ProviderChat.ProviderType
  ) : TranscriptViewModel(ItemType.ClinicianHeader)

  /**
   * These objects hold no data, so each is a single shared instance.
   */
  object Divider : TranscriptViewModel(ItemType.Divider)
  object DisclaimerFooter : TranscriptViewModel(ItemType.DisclaimerFooter)
  object Spacer : TranscriptViewModel(ItemType.Spacer)
  /**
   * Author records who ended the visit, and only a clinician author carries a name.
   */
  data class VisitEndedCard(val author: Author) : TranscriptViewModel(ItemType.VisitEndedCard) {
    sealed class Author {
      data class Clinician(val name: String) : Author()
      object Patient : Author()
    }
  }
  data class ClinicianIsMonitoringCard(val providerName: String) : TranscriptViewModel(ItemType.ClinicianIsMonitoring)

  /**
   * The duration is held as a String, so this type does no time arithmetic or formatting.
   */
  data class AudioCallCompleted(val duration: String) : TranscriptViewModel(
      ItemType.AudioCallCompleted
  )

  data class VideoCallCompleted(val duration: String) : TranscriptViewModel(
      ItemType.VideoCallCompleted
  )

  data class AudioCallMissed(val providerName: String) : TranscriptViewModel(
      ItemType.AudioCallMissed
  )

  data class VideoCallMissed(val providerName: String) : TranscriptViewModel(
      ItemType.VideoCallMissed
  )

  object AudioCallRejected : TranscriptViewModel(ItemType.AudioCallRejected)

  object VideoCallRejected : TranscriptViewModel(ItemType.VideoCallRejected)

  /**
   * Both properties are read-only here, but an implementer may expose a var instead.
   */
  interface ExpandableItem {
    val size: Int
    val isExpanded: Boolean
  }
}
