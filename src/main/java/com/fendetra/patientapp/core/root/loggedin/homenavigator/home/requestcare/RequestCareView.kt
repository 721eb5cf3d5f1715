/*
 * Shows the request-care page and carries out the interactor's presenter calls by toggling child
 * views. A request button and a disabled twin take turns showing the current button state. Open
 * and closed groups show whether the clinic is open, and a spinner swaps with the request button.
 * showFollowUpButton records whether the follow-up button should show, and setProgressVisible
 * reads that record. onLayout pads the open group once, in the first layout pass where the
 * follow-up button has a height.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.LoadingSpinner
import com.fendetra.patientapp.core.util.immediateClicks
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setInvisible
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable

class RequestCareView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0), RequestCareInteractor.RequestCarePresenter {

    /**
     * START_VISIT and UPDATE_ACCOUNT show the clickable request button; the other three show the
     * disabled one with a status text.
     */
    enum class RequestCareButtonState {
        START_VISIT,
        UPDATE_ACCOUNT,
        CARE_PLAN_AVAILABLE,
        CREATING_CARE_PLAN,
        JOINING_CHAT
    }

    /**
     * Lazy, so the child lookup waits until first use, after inflation, and each property returns
     * the same Observable on every access.
     */
    override val requestCareClicks: Observable<Unit> by lazy { findViewById<View>(R.id.request_care_request_button).immediateClicks() }
    override val requestFollowUpClicks: Observable<Unit> by lazy { findViewById<View>(R.id.request_follow_up_button).immediateClicks() }
    override val requestRecommendedFollowUpClicks: Observable<Unit> by lazy { findViewById<View>(R.id.request_follow_up_button_notification).immediateClicks() }
    /**
     * Set once onLayout has padded the open group, so the adjustment never runs again.
     */
    var followUpLayoutInitialized = false
    /**
     * Last buttonVisible passed to showFollowUpButton; setProgressVisible reads it.
     */
    var followUpButtonInitiallyVisible = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves accessibility focus to the heading each time the page is attached to a window.
        val focusedView = findViewById<TextView>(R.id.request_care_heading)
        focusedView.sendAccessibilityFocusedEvent()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!followUpLayoutInitialized) {
            val followUpButtonHeight = findViewById<Button>(R.id.request_follow_up_button).height
            // A height of 0 means the button has no size yet, so the adjustment waits for a later
            // layout pass.
            if (followUpButtonHeight > 0) {
                val contentHeight = findViewById<ConstraintLayout>(R.id.primary_content).height
                val screenHeight = findViewById<ConstraintLayout>(R.id.page_wrapper).height
                val totalContentHeight = contentHeight + followUpButtonHeight

                val layoutParams =
                    findViewById<ConstraintLayout>(R.id.open_group).layoutParams as ConstraintLayout.LayoutParams

                layoutParams.verticalBias = 0f
                var bottomPaddingDp = 0
                var topPaddingPx = 0

                // Places the open group by how much of the page the primary content leaves free.
                val remainingSpace = screenHeight - contentHeight
                // With a 1000 px page and a 100 px button, content of 600 leaves 400, so the top
                // padding is 200 and the bottom 0; content of 950 leaves only 50, and since 950 +
                // 100 is not below 1000 both paddings become 24.
                if (remainingSpace > 0 && remainingSpace > followUpButtonHeight) {
                    topPaddingPx = remainingSpace / 2
                    findViewById<ConstraintLayout>(R.id.open_group).layoutParams = layoutParams
                } else {
                    if (totalContentHeight < screenHeight) {
                        bottomPaddingDp = 24
                        topPaddingPx = 0
                    } else {
                        findViewById<ConstraintLayout>(R.id.open_group).layoutParams = layoutParams
                        bottomPaddingDp = 24
                        topPaddingPx = 24
                    }
                }
                findViewById<ConstraintLayout>(R.id.open_group).updatePadding(
                    top = topPaddingPx,
                    bottom = bottomPaddingDp
                )
                followUpLayoutInitialized = true
            }
        }
    }

    override fun setButtonState(state: RequestCareButtonState) {
        // Both buttons are hidden first so that each state leaves exactly one of them showing.
        findViewById<Button>(R.id.request_care_request_button).setVisible(false)
        findViewById<Button>(R.id.request_care_request_button_disabled).setVisible(false)
        when (state) {
            RequestCareButtonState.START_VISIT -> {
                findViewById<Button>(R.id.request_care_request_button).setVisible(true)
                findViewById<Button>(R.id.request_care_request_button).setText(stringRes(R.string._986c_request_care_start_a_visit))
            }
            RequestCareButtonState.UPDATE_ACCOUNT -> {
                findViewById<Button>(R.id.request_care_request_button).setVisible(true)
                findViewById<Button>(R.id.request_care_request_button).setText(stringRes(R.string._986c_request_care_button_update_account))
            }
            RequestCareButtonState.CARE_PLAN_AVAILABLE -> {
                findViewById<Button>(R.id.request_care_request_button_disabled).setVisible(true)
                findViewById<Button>(R.id.request_care_request_button_disabled).setText(stringRes(R.string._986c_care_plan_available))
            }
            RequestCareButtonState.CREATING_CARE_PLAN -> {
                findViewById<Button>(R.id.request_care_request_button_disabled).setVisible(true)
                findViewById<Button>(R.id.request_care_request_button_disabled).setText(stringRes(R.string._986c_creating_care_plan))
            }
            RequestCareButtonState.JOINING_CHAT -> {
                findViewById<Button>(R.id.request_care_request_button_disabled).setVisible(true)
                findViewById<Button>(R.id.request_care_request_button_disabled).setText(stringRes(R.string._986c_joining_chat))
            }
        }
    }

    override fun setClinicInitiallyOpen(open: Boolean) {
        findViewById<ConstraintLayout>(R.id.open_group).setVisible(open)
        findViewById<ConstraintLayout>(R.id.closed_group).setVisible(!open)
    }

    /**
     * Unlike setClinicInitiallyOpen, this also moves accessibility focus to whichever part became
     * visible.
     */
    override fun setClinicOpen(open: Boolean) {
        setClinicInitiallyOpen(open)
        if (open) {
            findViewById<Button>(R.id.request_care_request_button).sendAccessibilityFocusedEvent()
        } else {
            findViewById<ConstraintLayout>(R.id.closed_group).sendAccessibilityFocusedEvent()
        }
    }

    override fun setProgressVisible(progressBarIsVisible: Boolean) {
        // The request button and the spinner get opposite flags, so they swap places.
        findViewById<Button>(R.id.request_care_request_button).setInvisible(progressBarIsVisible)
        findViewById<LoadingSpinner>(R.id.request_care_progress_bar).setInvisible(!progressBarIsVisible)
        // The follow-up button is toggled with them only if showFollowUpButton last asked for it
        // and it is not GONE. When the badge variant is shown, the plain button is GONE and is
        // left alone.
        if (followUpButtonInitiallyVisible && findViewById<Button>(R.id.request_follow_up_button).visibility != GONE) {
            findViewById<Button>(R.id.request_follow_up_button).setInvisible(progressBarIsVisible)
        }
    }

    override fun showFollowUpButton(buttonVisible: Boolean, badgeVisible: Boolean) {
        // At most one of the plain and badge follow-up buttons is visible. With badgeVisible true,
        // the badge variant takes buttonVisible's visibility and the plain one is GONE; otherwise
        // the reverse.
        val buttonVisibility = if (buttonVisible) VISIBLE else GONE

        if (badgeVisible) {
            findViewById<Button>(R.id.request_follow_up_button_notification).visibility = buttonVisibility
            findViewById<Button>(R.id.request_follow_up_button).visibility = GONE
        } else {
            findViewById<Button>(R.id.request_follow_up_button_notification).visibility = GONE
            findViewById<Button>(R.id.request_follow_up_button).visibility = buttonVisibility
        }
        followUpButtonInitiallyVisible = buttonVisible
    }
}
