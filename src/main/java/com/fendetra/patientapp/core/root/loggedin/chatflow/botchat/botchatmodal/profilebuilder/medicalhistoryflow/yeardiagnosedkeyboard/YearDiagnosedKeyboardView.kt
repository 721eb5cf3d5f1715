/*
 * Hosts the keyboard layout and acts as the interactor's presenter by writing the item strip text.
 * Each accessor looks up its child by id on every call, so the layout must contain
 * picker_list_container, item_strip_text and picker_list_frame.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R

class YearDiagnosedKeyboardView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    YearDiagnosedKeyboardInteractor.YearDiagnosedKeyboardPresenter {

    val pickerListContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.picker_list_container)

    override fun setItemStripText(text: String) {
        findViewById<TextView>(R.id.item_strip_text).text = text
    }

    fun setPickerListHeight(height: Int) {
        findViewById<FrameLayout>(R.id.picker_list_frame).layoutParams.height = height
    }
}
