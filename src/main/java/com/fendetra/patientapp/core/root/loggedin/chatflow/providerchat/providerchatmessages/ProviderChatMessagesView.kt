/*
 * Shows chat messages in a RecyclerView anchored to the bottom and implements the interactor's
 * presenter. New lists are diffed against the adapter's current models. The typing indicator
 * rebinds the last row, and a new messages button appears when content arrives below the visible
 * area. View holder clicks go into publish subjects, exposed read-only to the interactor.
 * Keyboard-driven layout changes and button taps scroll to the bottom, and reaching the bottom
 * hides the button.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatMessageAdapter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatMessageDiffCallback
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatViewHolderListener
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProviderChatMessagesView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0), ProviderChatMessagesInteractor.ProviderChatMessagesPresenter {

  /**
   * Fed by the adapter's holder listener. hide() keeps consumers from casting back to the subject
   * and calling onNext.
   */
  val leaveVisitClicksSubject = PublishSubject.create<Unit>()
  override val leaveVisitClicks: Observable<Unit> = leaveVisitClicksSubject.hide()

  val providerProfileClicksSubject = PublishSubject.create<UIProviderProfile>()
  override val providerProfileClicks: Observable<UIProviderProfile> =
    providerProfileClicksSubject.hide()

  /**
   * Lazy so the lookup runs after inflation. share() lets a single throttled click source serve
   * more than one subscriber.
   */
  private val newMessagesClicks by lazy {
    findViewById<TextView>(R.id.new_messages_button).getThrottledClick()
      .share()
  }

  /**
   * Assigned in onFinishInflate, so presenter calls made before inflation finishes would throw.
   */
  lateinit var chatMessageAdapter: ChatMessageAdapter

  override fun onFinishInflate() {
    super.onFinishInflate().apply {
      findViewById<RecyclerView>(R.id.chat_recycler_view).layoutManager = LinearLayoutManager(context).apply {
        // Keeps a short conversation pinned to the bottom, next to the reply area.
        stackFromEnd = true
      }
      // Holder callbacks are pushed into the subjects that back the presenter's click observables.
      chatMessageAdapter = ChatMessageAdapter(object : ChatViewHolderListener {
        override fun leaveVisit() {
          leaveVisitClicksSubject.onNext(Unit)
        }

        override fun showProviderDetails(providerProfile: UIProviderProfile) {
          providerProfileClicksSubject.onNext(providerProfile)
        }
      })
      findViewById<RecyclerView>(R.id.chat_recycler_view).adapter = chatMessageAdapter
      (findViewById<RecyclerView>(R.id.chat_recycler_view).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    // The top parameter is ignored, so top in the body is this view's current top. Only
    // bottom-edge changes, such as a keyboard opening or closing, are handled.
    addOnLayoutChangeListener { _, _, _, _, bottom, _, oldTop, _, oldBottom ->
      val viewsExist = findViewById<RecyclerView>(R.id.chat_recycler_view) != null &&
        findViewById<TextView>(R.id.new_messages_button) != null
      // Only scroll to bottom if the keyboard is opening/closing and the user isn't viewing
      // old chat messages
      if (viewsExist && (bottom != oldBottom)) {
        // Example: the keyboard closes, bottom goes from 1000 to 1800 and top stays 0. Then 800 >
        // 0, so the list always scrolls. When the keyboard opens (1800 to 1000), -800 > 0 is
        // false, so the next branch decides.
        if ((bottom - oldBottom) > (oldTop - top)) {
          scrollToBottom()
        } else if (!findViewById<RecyclerView>(R.id.chat_recycler_view).canScrollVertically(1)) {
          scrollToBottom()
        }
      }
    }

    newMessagesClicks.subscribe {
      scrollToBottom()
    }

    // After any scroll state change, if nothing is left below, a visible button fades out over 125
    // ms.
    findViewById<RecyclerView>(R.id.chat_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!findViewById<RecyclerView>(R.id.chat_recycler_view).canScrollVertically(1)) {
          if (findViewById<TextView>(R.id.new_messages_button).isShown) {
            findViewById<TextView>(R.id.new_messages_button).setVisibilityWithFade(View.GONE, 125L)
          }
        }
      }
    })
  }

  /**
   * Animated scroll through the layout manager toward the end of the adapter's items.
   */
  fun scrollToBottom() {
    findViewById<RecyclerView>(R.id.chat_recycler_view).layoutManager?.smoothScrollToPosition(
      findViewById<RecyclerView>(R.id.chat_recycler_view),
      null,
      chatMessageAdapter.itemCount
    )
  }

  /**
   * Reserves the reply box height at the bottom while the visit is active. Otherwise the padding
   * is cleared.
   */
  override fun setExtraBottomPaddingVisible(visible: Boolean) {
    if (visible) {
      setPadding(
        0, 0, 0,
        resources.getDimensionPixelSize(R.dimen._986c_provider_chat_reply_box_height)
      )
    } else {
      setPadding(0, 0, 0, 0)
    }
  }

  /**
   * The typing indicator is drawn as the adapter's last item, so only that position is rebound.
   * Screen readers hear an announcement only when it appears.
   */
  override fun setTypingIndicatorVisible(visible: Boolean) {
    chatMessageAdapter.isTypingIndicatorVisible = visible
    chatMessageAdapter.notifyItemChanged(chatMessageAdapter.itemCount - 1)

    if (visible) {
      announceForAccessibility(resources.getString(R.string._986c_typing_announcement))
    }
  }

  /**
   * Called after every message update. If the list can still scroll down, the new content is off
   * screen, so the button is shown and focus is announced. Otherwise the button is hidden unless
   * it is already GONE.
   */
  override fun showNewMessageButton() {
    if (findViewById<RecyclerView>(R.id.chat_recycler_view).canScrollVertically(1)) {
      findViewById<TextView>(R.id.new_messages_button).setVisibilityWithFade(View.VISIBLE)
      findViewById<TextView>(R.id.new_messages_button).sendAccessibilityFocusedEvent()
    } else if (findViewById<TextView>(R.id.new_messages_button).visibility != View.GONE) {
      findViewById<TextView>(R.id.new_messages_button).setVisibilityWithFade(View.GONE, 125L)
    }
  }

  /**
   * The callback gets the new list first and the current models second, and move detection is off.
   * The models are swapped before dispatching, so the rebinds triggered by dispatch read the new
   * data.
   */
  override fun updateChatMessages(chatMessages: List<ChatMessageViewModel>) {
    val result = DiffUtil.calculateDiff(
      ChatMessageDiffCallback(
        chatMessages,
        chatMessageAdapter.viewModels
      ),
      false
    )

    chatMessageAdapter.viewModels = chatMessages
    result.dispatchUpdatesTo(chatMessageAdapter)

    // An empty list announces nothing. A final TimestampViewModel announces only when the patient
    // didn't write it, and any other last item always announces.
    if (chatMessages.isNotEmpty()) {
      when (val lastMessage = chatMessages.last()) {
        // If the last message was authored by the patient, don't announce that a new message has been added
        is TimestampViewModel -> if (!lastMessage.authoredByPatient) {
          announceForAccessibility(resources.getString(R.string._986c_new_message_announcement))
        }
        else -> announceForAccessibility(resources.getString(R.string._986c_new_message_announcement))
      }
    }
  }
}
