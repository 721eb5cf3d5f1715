/*
 * Renders one suggestion row: the full text with bold spans over each match range, a color from
 * the view model, and an optional subtext.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.FontSpan
import com.fendetra.patientapp.core.util.fontRes
import com.fendetra.patientapp.core.util.setVisible

import kotlinx.android.synthetic.main._986c_bot_chat_autosuggestion_item_view.view.*

class AutosuggestionItemView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    fun setViewModel(viewModel: AutosuggestionItemViewModel) {
        val spannable = SpannableString(viewModel.fullText)
        viewModel.matchGroups.forEach {
            // Each range runs from startIndex inclusive to endIndex exclusive, so 0 and 3 on
            // "Penicillin" bolds "Pen"; indices outside the text make setSpan throw.
            spannable.setSpan(
                FontSpan(fontRes(R.font._986c_robotobold)),
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // BufferType.SPANNABLE keeps the bold spans on the displayed text.
        item_text.setText(spannable, TextView.BufferType.SPANNABLE)
        item_text.setTextColor(resources.getColor(viewModel.colorRes))
        // A null subtext hides the line.
        item_subtext.setVisible(viewModel.subtext != null)
        item_subtext.text = viewModel.subtext
    }
}
