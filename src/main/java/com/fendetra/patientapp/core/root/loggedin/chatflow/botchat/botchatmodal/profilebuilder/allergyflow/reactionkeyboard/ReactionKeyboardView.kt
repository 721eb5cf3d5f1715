/*
 * Hosts the reaction keyboard layout and acts as the interactor's presenter, setting the item
 * strip text and the spinner visibility. It also exposes the picker list container and lets the
 * picker frame's height be set.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.util.setVisible

class ReactionKeyboardView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), ReactionKeyboardInteractor.ReactionKeyboardPresenter {

    /**
     * Each member looks up its child by id on every call, so these ids must exist in the inflated
     * layout.
     */
    val pickerListContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.picker_list_container)

    override fun setItemStripText(text: String) {
        findViewById<TextView>(R.id.item_strip_text).text = text
    }

    override fun setIsProgressVisible(isVisible: Boolean) {
        findViewById<ProgressOverlaySpinner>(R.id.progress_overlay).setVisible(isVisible)
    }

    fun setPickerListHeight(height: Int) {
        findViewById<FrameLayout>(R.id.picker_list_frame).layoutParams.height = height
    }
}
