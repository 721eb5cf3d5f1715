/*
 * Page view that exposes the two frame containers the router fills and lets the interactor switch
 * accessibility and background colour.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R

class BotChatPageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), BotChatPageInteractor.BotChatPagePresenter {

    /**
     * The container is looked up by id on every read rather than cached.
     */
    val inScrollContainer: ViewGroup
        get() = findViewById<FrameLayout>(R.id.in_scroll_container)

    val overlayContainer: ViewGroup
        get() = findViewById<FrameLayout>(R.id.overlay_container)

    /**
     * Turning accessibility off uses NO_HIDE_DESCENDANTS, which hides this view and its whole
     * subtree from accessibility services, including the child views added to the containers.
     */
    override fun setAccessibility(isAccessible: Boolean) {
        if (isAccessible) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    /**
     * This chooses between the clinician-claim colour and white for the whole page background.
     */
    override fun useClinicianClaimBackground(useClinicianClaimBackground: Boolean) {
        if (useClinicianClaimBackground) {
            setBackgroundResource(R.color._986c_clinician_claim_background)
        } else {
            setBackgroundResource(R.color._986c_white)
        }
    }
}
