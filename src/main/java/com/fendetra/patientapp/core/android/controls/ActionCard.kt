/*
 * Selectable card view with up to three text lines and a checkbox. Init inflates the layout and
 * sets the title from the XML attribute or a default string. Every setter that changes text or
 * selection ends by calling updateContentDescription, so the card's spoken description follows the
 * visible lines and the checkbox state.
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
import com.fendetra.patientapp.core.R.styleable
import com.fendetra.patientapp.core.util.stringRes
import kotlinx.android.synthetic.main._986c_action_card.view.*

class ActionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_action_card, this)
    // The typed array is read for the title and then recycled at the end of init, so nothing may
    // read it after that point.
    val styledAttributes = context.obtainStyledAttributes(
        attrs,
        styleable._986c_ActionCard,
        defStyleAttr,
        0
    )

    // Falls back to a string resource when the layout gives no title attribute.
    val title =
        styledAttributes.getString(styleable._986c_ActionCard__986c_buttonTitle) ?:
        resources.getString(R.string._986c_checkinlist_myself)

    setButtonTitle(title)
    updateContentDescription()

    styledAttributes.recycle()
  }

  /**
   * Disables this button.
   *
   * This prevents the user from selecting the button and changes the UI to be
   * "greyed" out.
   */
  fun disableButton() {
    // The card and the first two lines are disabled; the third line and the checkbox keep their
    // enabled state.
    isEnabled = false
    action_card_second_line.isEnabled = false
    action_card_first_line.isEnabled = false
  }

  fun setButtonTitle(buttonTitle: String, parenthesizedText: String? = null) {
    if (parenthesizedText == null) {
      action_card_first_line.text = buttonTitle
    } else {
      // The template fills in the title and the parenthesized text, for example "Me" and "you"
      // could give "Me (you)".
      val formattedTitle =
          resources.getString(R.string._986c_multipart_title_template, buttonTitle, parenthesizedText)
      val spannable = SpannableString(formattedTitle)
      // The span runs from buttonTitle.length to the end, so it covers only the parenthesized part
      // when the formatted text starts with the title; with "Me (you)" it styles " (you)".
      spannable.setSpan(
          CustomTypefaceSpan(
              ResourcesCompat.getFont(context, R.font._986c_roboto)
          ),
          buttonTitle.length,
          formattedTitle.length,
          0)
      action_card_first_line.text = spannable
    }
    updateContentDescription()
  }

  fun setSecondaryText(stringRes: Int) {
    // Shows the second line even if the text is empty; nothing in this class hides it again.
    action_card_second_line.visibility = View.VISIBLE
    action_card_second_line.text = resources.getString(stringRes)
    updateContentDescription()
  }

  fun setSecondaryText(text: String) {
    action_card_second_line.visibility = View.VISIBLE
    action_card_second_line.text = text
    updateContentDescription()
  }

  override fun setSelected(selected: Boolean) {
    // The checkbox's own description is set to a selected or not-selected cue before the card
    // description is rebuilt.
    val accessibilityCueId = if (selected) R.string._986c_action_card_selected
    else R.string._986c_action_card_not_selected

    action_card_checkbox.contentDescription = resources.getString(accessibilityCueId)
    action_card_checkbox.isSelected = selected
    action_card.isSelected = selected
    // Must run after the checkbox's selection is updated, because updateContentDescription reads
    // that state.
    updateContentDescription()

    // Only deselection is announced explicitly.
    if (!selected) {
      action_card_checkbox.announceForAccessibility(action_card_checkbox.contentDescription)
    }
  }

  fun setTertiaryText(text: String) {
    action_card_third_line.visibility = View.VISIBLE
    action_card_third_line.text = text
    updateContentDescription()
  }

  // Joins all three lines, the selection word and the button word with single spaces; a hidden or
  // empty line still adds its text, which may be empty.
  fun updateContentDescription() {
    val selectedText =
        if (action_card_checkbox.isSelected) R.string._986c_selected
        else R.string._986c_unselected

    contentDescription = buildString {
      append(action_card_first_line.text)
      append(" ")
      append(action_card_second_line.text)
      append(" ")
      append(action_card_third_line.text)
      append(" ")
      append(stringRes(selectedText))
      append(" ")
      append(stringRes(R.string._986c_button))
    }
  }
}
