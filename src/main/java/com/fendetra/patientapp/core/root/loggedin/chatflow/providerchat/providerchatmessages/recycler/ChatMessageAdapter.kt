/*
 * Renders a chat transcript in a RecyclerView as one row per message view model, followed by one
 * extra typing-indicator row. getItemViewType turns each model's runtime class into a
 * ChatMessageViewType ordinal, and gives the trailing row the value one past the enum.
 * onCreateViewHolder reads that value back to inflate and build the matching holder.
 * onBindViewHolder then casts the row's model to the type that fits the holder. Click streams for
 * the doctor-joins and visit-ended rows are wired in onViewAttachedToWindow and sent to the
 * listener. viewModels and isTypingIndicatorVisible are plain mutable properties, so changing them
 * redraws nothing until a notify call is made on the adapter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallEndedViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallMissedViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CallRejectedViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ChatMessageViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CoachJoinsViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CoachLeavesViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.DrJoinsViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.DrLeavesViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.MyPictureViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.MyTextViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.NoPhoto
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.RemotePhoto
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TheirPictureViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TheirTextViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.TimestampViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.VisitEndedViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallEnded
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallMissed
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCallRejected
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCoachJoins
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderCoachLeaves
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderDrJoins
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderDrLeaves
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderMyPicture
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderMyText
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTheirPicture
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTheirText
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTimestamp
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderTypingIndicator
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder.ChatViewHolderVisitEnded
import com.fendetra.patientapp.core.util.invisible
import com.fendetra.patientapp.core.util.visible
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.observables.unwrap
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable

/**
 * The listener is handed to every message holder that ChatMessageViewType.build creates; the
 * typing-indicator holder is built without it.
 */
class ChatMessageAdapter(
    val chatViewHolderListener: ChatViewHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Row i shows viewModels[i]; the position equal to the list size always belongs to the typing
   * indicator, never to a model.
   */
  var viewModels: List<ChatMessageViewModel> = emptyList()

  /**
   * Read only when the typing-indicator row is bound; the row stays in the list either way and
   * only its view is shown or hidden.
   */
  var isTypingIndicatorVisible = false

  companion object {
    // The typing indicator takes the first view type after all message types
    @JvmField
    val TYPING_INDICATOR_VIEW_TYPE = ChatMessageViewType.values().size
  }

  /**
   * The +1 is the typing-indicator row, counted even when it is hidden, so an empty list still
   * gives a count of 1.
   */
  override fun getItemCount() = viewModels.size + 1

  override fun getItemViewType(position: Int): Int {
    // This check runs before indexing, so viewModels[position] is never read one past the end for
    // the trailing row.
    if (position == viewModels.size) {
      return TYPING_INDICATOR_VIEW_TYPE
    }

    val message = viewModels[position]
    // The ordinal is returned instead of the enum so onCreateViewHolder can index values() with
    // it; any model class not listed falls to UNKNOWN, whose layout and holder come from the enum.
    return when (message) {
      is DrJoinsViewModel -> ChatMessageViewType.DR_JOINS
      is DrLeavesViewModel -> ChatMessageViewType.DR_LEAVES
      is CoachJoinsViewModel -> ChatMessageViewType.COACH_JOINS
      is CoachLeavesViewModel -> ChatMessageViewType.COACH_LEAVES
      is CallEndedViewModel -> ChatMessageViewType.CALL_ENDED
      is CallMissedViewModel -> ChatMessageViewType.CALL_MISSED
      is CallRejectedViewModel -> ChatMessageViewType.CALL_REJECTED
      is MyTextViewModel -> ChatMessageViewType.MY_TEXT
      is MyPictureViewModel -> ChatMessageViewType.MY_PICTURE
      is TheirTextViewModel -> ChatMessageViewType.THEIR_TEXT
      is TheirPictureViewModel -> ChatMessageViewType.THEIR_PICTURE
      is TimestampViewModel -> ChatMessageViewType.TIMESTAMP
      is VisitEndedViewModel -> ChatMessageViewType.VISIT_ENDED
      else -> ChatMessageViewType.UNKNOWN
    }.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getOrNull yields null only for the trailing typing row; every other branch casts with "as",
    // which throws if the holder built for a view type does not match the model at that position.
    val message = viewModels.getOrNull(position)
    when (holder) {
      is ChatViewHolderTypingIndicator -> {
        // The animation is started only on the visible path; the hidden path just hides the view.
        if (isTypingIndicatorVisible) {
          holder.typingIndicator.visible = true
          holder.typingIndicator.playAnimation()
        } else {
          holder.typingIndicator.invisible = true
        }
      }
      is ChatViewHolderCallEnded -> {
        message as CallEndedViewModel
        if (message.type == StreamType.VIDEO) {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_video_complete, 0, 0)
          holder.header.setText(R.string._986c_call_ended_video_v2)
        } else {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_audio_complete, 0, 0)
          holder.header.setText(R.string._986c_call_ended_audio_v2)
        }
        // The count picks the plural form and is also the format argument, so 1 and 5 minutes each
        // get their own grammatical form with the number filled in.
        holder.duration.setText(holder.resources.getQuantityString(
            R.plurals._986c_call_duration_minutes,
            message.durationMinutes,
            message.durationMinutes
        ))
        holder.chatCard.setTimestamp(message.timestamp)
      }
      is ChatViewHolderCallMissed -> {
        message as CallMissedViewModel
        if (message.type == StreamType.VIDEO) {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_video_missed, 0, 0)
          holder.header.setText(R.string._986c_call_missed_video_v2)
        } else {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_audio_missed, 0, 0)
          holder.header.setText(R.string._986c_call_missed_audio_v2)
        }
        // The provider name is substituted into the holder's subheader template.
        holder.subHeader.text = String.format(holder.subHeaderTemplate, message.providerName)
        holder.chatCard.setTimestamp(message.timestamp)
      }
      is ChatViewHolderCallRejected -> {
        message as CallRejectedViewModel
        if (message.type == StreamType.VIDEO) {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_video_declined, 0, 0)
          holder.header.setText(R.string._986c_call_rejected_video_v2)
        } else {
          holder.header.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable._986c_ic_audio_declined, 0, 0)
          holder.header.setText(R.string._986c_call_rejected_audio_v2)
        }
        holder.chatCard.setTimestamp(message.timestamp)
      }
      is ChatViewHolderDrJoins -> {
        message as DrJoinsViewModel
        // The profile is pushed on every bind, so a click on a recycled holder uses the profile of
        // the message now bound rather than the one bound when the subscription was made.
        holder.profileSubject.onNext(message.profile.asOptional())
        message.profile?.let { profile ->
          holder.name.text = profile.fullName
          holder.specialty.text =
            String.format(holder.boardCertifiedTemplate, profile.specialty)
          // A missing license shows the holder's unlicensed text; otherwise the template is filled
          // with the license state's enum name and the license value.
          holder.license.text = profile.license
              ?.let { String.format(holder.licenseTemplate, it.state.name, it.value) }
              ?: holder.unlicensedString
        }
        // The photo is set only when a URI exists; with none, the view keeps whatever it already
        // had.
        message.providerPhotoUri?.let { holder.photo.setImageURI(it) }
      }
      is ChatViewHolderDrLeaves -> {
        message as DrLeavesViewModel
        holder.header.text = holder.drLeaveString
        holder.chatCard.setTimestamp(message.timestamp)
      }
      is ChatViewHolderCoachJoins -> {
        message as CoachJoinsViewModel
        holder.name.text = message.profile?.fullName
        holder.viewProfileLink.visibility = View.GONE
        holder.license.visibility = View.GONE
        // A non-empty "description" detail takes precedence over the specialty
        var specialty = message.profile?.specialty
        // Entries whose value is empty are skipped, so an empty description keeps the specialty;
        // e.g. specialty "Nutrition" with description "Health coach" shows "Health coach".
        if (message.profile?.additionalData != null) {
          message.profile.additionalData
              .filter { it.value.isNotEmpty() }
              .forEach { if (it.key == "description") specialty = it.value.toString() }
        }
        // Visibility is set on both paths because a recycled holder may arrive with the specialty
        // view already hidden.
        if (specialty == null) {
          holder.specialty.visibility = View.GONE
        } else {
          holder.specialty.text = specialty
          holder.specialty.visibility = View.VISIBLE
        }
        message.providerPhotoUri?.let { holder.photo.setImageURI(it) }
      }
      is ChatViewHolderCoachLeaves -> {
        message as CoachLeavesViewModel
        holder.chatCard.setTimestamp(message.timestamp)
        holder.header.text = holder.coachLeaveString
        holder.subheader.visibility = View.GONE
      }
      is ChatViewHolderMyPicture -> {
        message as MyPictureViewModel
        holder.messagePicture.setImageURI(message.pictureUri)
        holder.messagePicture.visible = true
      }
      is ChatViewHolderMyText -> {
        message as MyTextViewModel
        holder.messageText.text = message.text
        holder.messageText.visible = true
        // A message not yet sent is drawn at 38 percent opacity and switches to full opacity once
        // sent is true.
        holder.messageText.alpha = if (message.sent) 1f else 0.38f
      }
      is ChatViewHolderTheirPicture -> {
        message as TheirPictureViewModel
        holder.messagePicture.setImageURI(message.pictureUri)
        holder.messagePicture.visible = true
        // NoPhoto uses INVISIBLE, so the avatar keeps its layout space; a RemotePhoto without a
        // URI falls back to the teal account-circle drawable.
        holder.authorPhoto.visibility = if (message.authorPhoto == NoPhoto) View.INVISIBLE else View.VISIBLE
        if (message.authorPhoto is RemotePhoto) {
          message.authorPhoto.remoteUri
              ?.let { holder.authorPhoto.setImageURI(it) }
              ?: holder.authorPhoto.setActualImageResource(R.drawable._986c_ic_account_circle_teal)
        }
      }
      is ChatViewHolderTheirText -> {
        message as TheirTextViewModel
        holder.message.text = message.text
        holder.bubble.visible = true
        // Same avatar rules as the picture row: hidden but space-keeping for NoPhoto, and the
        // default drawable when a RemotePhoto has no URI.
        holder.authorPhoto.visibility = if (message.authorPhoto == NoPhoto) View.INVISIBLE else View.VISIBLE
        if (message.authorPhoto is RemotePhoto) {
          message.authorPhoto.remoteUri
              ?.let { holder.authorPhoto.setImageURI(it) }
              ?: holder.authorPhoto.setActualImageResource(R.drawable._986c_ic_account_circle_teal)
        }
      }
      is ChatViewHolderTimestamp -> {
        message as TimestampViewModel
        // Timestamps for patient-authored messages align to the end side and all others to the
        // start side.
        holder.timestamp.gravity = if (message.authoredByPatient) Gravity.END else Gravity.START
        holder.timestamp.text = message.value
      }
      is ChatViewHolderVisitEnded -> {
        message as VisitEndedViewModel
        // Order of checks: no care plan coming gives the thank-you text whatever the receipt flag
        // is; only when a plan is coming does shouldMentionReceipt choose between the two
        // care-plan texts.
        holder.content.setText(when {
          !message.carePlanComing -> R.string._986c_visit_ended_thank_you_chat_card
          message.shouldMentionReceipt -> R.string._986c_visit_ended_care_plan_soon_with_receipt
          else -> R.string._986c_visit_ended_care_plan_soon
        })
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Values below the indicator type are enum ordinals, so the enum supplies both the layout and
    // the holder factory; every other value gets the typing-indicator layout.
    return if (viewType < TYPING_INDICATOR_VIEW_TYPE) {
      val viewTypeEnum = ChatMessageViewType.values()[viewType]
      LayoutInflater
          .from(parent.context)
          .inflate(viewTypeEnum.layout, parent, false)
          .let { viewTypeEnum.build(it, chatViewHolderListener) }
    } else {
      LayoutInflater
          .from(parent.context)
          .inflate(R.layout._986c_chat_typing_indicator_v2, parent, false)
          .let { ChatViewHolderTypingIndicator(it) }
    }
  }

  /**
   * Subscriptions are created on each attach and, through bindToLifecycle on a view, disposed when
   * that view detaches, so repeated attach and detach cycles do not stack click handlers.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)

    // click subscriptions are bound to the lifecycle of the clicked view
    when (holder) {
      is ChatViewHolderDrJoins -> {
        // Clicks on either the profile link or the photo are merged into one trigger for
        // profileSubject, and the whole chain is tied to the link view's lifecycle even for photo
        // clicks.
        holder.profileSubject
            .takeWhen(Observable.merge(
                holder.viewProfileLink.throttledClick,
                holder.photo.throttledClick
            ))
            .unwrap()
            .bindToLifecycle(holder.viewProfileLink)
            .subscribe { holder.listener.showProviderDetails(it) }
      }
      is ChatViewHolderVisitEnded -> {
        // The leave button's throttled clicks call leaveVisit, tied to the button's own lifecycle.
        holder.leaveButton.throttledClick
            .bindToLifecycle(holder.leaveButton)
            .subscribe { holder.listener.leaveVisit() }
      }
    }
  }
}
