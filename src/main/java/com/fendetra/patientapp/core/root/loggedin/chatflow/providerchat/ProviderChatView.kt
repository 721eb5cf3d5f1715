/*
 * Builds the provider chat screen as a StackLayout that also acts as the chat interactor's
 * presenter. The header, messages, reply box and provider drawer are found by id each time they
 * are read. Adding a child to the modal container fades it in and hides the main page regions from
 * accessibility, and removing a child reverses both. The review prompt's button presses and its
 * cancellation reach the interactor as three separate streams.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.components.ConfirmationDialog
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProviderChatView(
        context: Context,
        attrs: AttributeSet?) : StackLayout(context, attrs, 0), ProviderChatInteractor.ProviderChatPresenter {

    /**
     * Read from resources on every access, so a change to the integer resource takes effect
     * without recreating the view.
     */
    private val fadeDuration: Long get() = resources.getInteger(R.integer._986c_general_fade_duration_ms).toLong()

    /**
     * Each getter runs findViewById on every read and casts the result to FrameLayout.
     */
    val headerContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.chat_header)
    val messagesContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.messages_container)
    val replyBoxContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.chat_bottom_row)
    val providerDrawerContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.chat_provider_drawer)

    // Fades the modal container in and out and hides the page contents from accessibility while a modal is shown.
    val modalContainer: ViewGroup by lazy {
        // The hierarchy listener is installed only when modalContainer is first read, so children
        // added before that read fade nothing in.
        val layout: FrameLayout = findViewById(R.id.modal_container)
        layout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                parent.setVisibilityWithFade(View.VISIBLE, fadeDuration)
                setPageContentsAccessible(false)
                // Moves accessibility focus to the new modal after the page behind it has been
                // hidden.
                child.sendAccessibilityFocusedEvent()
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                parent.setVisibilityWithFade(View.GONE, fadeDuration)
                setPageContentsAccessible(true)
            }
        })
        layout
    }

    /**
     * NO_HIDE_DESCENDANTS hides each listed region and all its children from accessibility, and
     * AUTO lets the system decide again.
     */
    private fun setPageContentsAccessible(isAccessible: Boolean) {
        val importantFlag = if (isAccessible) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        val viewsToChange = listOf<FrameLayout>(
            findViewById(R.id.chat_header),
            findViewById(R.id.chat_bottom_row),
            findViewById(R.id.messages_container)
        )
        viewsToChange.forEach {
            it.setImportantForAccessibility(importantFlag)
        }
    }

    /**
     * hide() exposes each subject only as an Observable, so subscribers cannot emit into it.
     */
    private val _reviewPromptAccepted = PublishSubject.create<Unit>()
    override val reviewPromptAccepted: Observable<Unit> = _reviewPromptAccepted.hide()

    private val _reviewPromptDeclined = PublishSubject.create<Unit>()
    override val reviewPromptDeclined: Observable<Unit> = _reviewPromptDeclined.hide()

    internal val _reviewPromptCancelled = PublishSubject.create<Unit>()
    override val reviewPromptCancelled: Observable<Unit> = _reviewPromptCancelled.hide()

    private var reviewPromptDialog: ConfirmationDialog? = null

    override fun showReviewPrompt() {
        // Each call builds a new dialog with new subscriptions, and the field keeps only the
        // latest dialog.
        val dialog = ConfirmationDialog(
                context,
                R.string._986c_review_prompt_title,
                R.string._986c_review_prompt_body,
                R.string._986c_review_prompt_yes,
                R.string._986c_review_prompt_no)
        dialog.primaryClickedSubject.subscribe { _reviewPromptAccepted.onNext(it) }
        dialog.secondaryClickedSubject.subscribe { _reviewPromptDeclined.onNext(it) }
        // A cancel, such as the back key, is reported separately from the two button presses.
        dialog.setOnCancelListener { _reviewPromptCancelled.onNext(Unit) }
        dialog.show()
        reviewPromptDialog = dialog
    }

    /**
     * Does nothing when no prompt is stored, so calling it twice is harmless.
     */
    override fun hideReviewPrompt() {
        reviewPromptDialog?.dismiss()
        reviewPromptDialog = null
    }

    /**
     * Both branches look up the drawer layout and the provider drawer panel by id.
     */
    override fun setDrawerOpened(opened: Boolean) {
        if (opened) {
            findViewById<DrawerLayout>(R.id.chat_drawer_container)
                    .openDrawer(findViewById<FrameLayout>(R.id.chat_provider_drawer))
        } else {
            findViewById<DrawerLayout>(R.id.chat_drawer_container)
                    .closeDrawer(findViewById<FrameLayout>(R.id.chat_provider_drawer))
        }
    }
}
