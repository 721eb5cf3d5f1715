/*
 * Renders a selectable card with a header, up to three text lines and a checkbox. The title comes
 * from styled attribute 0, or a fallback string when that is absent. Each text setter and
 * setSelected rebuilds the content description from the current lines and the checkbox state, so
 * the spoken label matches what is shown.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

import kotlinx.android.synthetic.main._986c_primary_action_card.view.*

class PrimaryActionCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  init {
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout._986c_primary_action_card, this)

    val styledAttrs =
      context.obtainStyledAttributes(attrs, com.fendetra.patientapp.core.R.styleable._986c_PrimaryActionCard, 0, 0)
    setButtonTitle(
      styledAttrs.getString(0)
        ?: resources.getString(R.string._986c_checkinlist_myself),
        null
    )

    updateContentDescription()
    styledAttrs.recycle()
  }

  // Without parenthesizedText the title is set as given. Otherwise both parts go through the
  // multipart template, and the part after the title gets the Roboto font span.
  fun setButtonTitle(buttonTitle: String, parenthesizedText: String?) {
    if (parenthesizedText == null) {
      action_card_first_line.text = buttonTitle
      updateContentDescription()
      return
    }

    val text = resources.getString(
      R.string._986c_multipart_title_template,
      buttonTitle,
      parenthesizedText
    )

    // The part after the button title is drawn in a different typeface
    val parenthesizedSpannable = SpannableString(text)
    // The span starts at buttonTitle.length, so it expects the formatted text to begin with the
    // title: for title "Ann" and text "Ann (guest)" it covers characters 3 to 11.
    parenthesizedSpannable.setSpan(
      CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font._986c_roboto)),
      buttonTitle.length,
      text.length,
      0
    )

    action_card_first_line.text = parenthesizedSpannable
    updateContentDescription()
  }

  fun setSecondaryText(stringRes: Int) {
    action_card_second_line.visibility = View.VISIBLE
    action_card_second_line.text = resources.getString(stringRes)
    updateContentDescription()
  }

  fun setSecondaryText(text: String) {
    action_card_second_line.visibility = View.VISIBLE
    action_card_second_line.text = text
    updateContentDescription()
  }

  // Keeps the checkbox and the inner card selected together and gives the checkbox a spoken state;
  // only deselecting is announced aloud.
  override fun setSelected(selected: Boolean) {
    action_card_checkbox.contentDescription = resources.getString(
      if (selected) {
        R.string._986c_action_card_selected
      } else {
        R.string._986c_action_card_not_selected
      }
    )
    action_card_checkbox.isSelected = selected
    primary_action_card.isSelected = selected
    if (!selected) {
      action_card_checkbox.announceForAccessibility(action_card_checkbox.contentDescription)
    }
    updateContentDescription()
  }

  fun setTertiaryText(text: String) {
    action_card_third_line.visibility = View.VISIBLE
    action_card_third_line.text = text
    updateContentDescription()
  }

  // Empty lines still add their separating space. The state word is read from the checkbox, so
  // setSelected updates the checkbox before calling this.
  fun updateContentDescription() {
    contentDescription = action_card_first_line.text.toString() + " " +
      action_card_second_line.text.toString() + " " +
      action_card_third_line.text.toString() + " " +
      (if (action_card_checkbox.isSelected) {
        stringRes(R.string._986c_selected)
      } else {
        stringRes(R.string._986c_unselected)
      }) + " " +
      stringRes(R.string._986c_button)
  }

  /**
   * Sets the header line text. [secondaryButtonHeader] is not used.
   */
  fun setButtonHeader(
    buttonHeader: String,
    secondaryButtonHeader: String? = null
  ) {
    action_card_header_line.text = buttonHeader
  }
}
