/*
 * Builds a tappable list row from a layout and the _986c_NavigationBlock styled attributes. The
 * row has a title, an optional subtitle and left icon, and a launch icon when it is marked as an
 * external link. Setters change the texts or the right-hand icon later. Each text setter rebuilds
 * the content description, so the spoken label follows the visible text.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.drawableRes
import com.fendetra.patientapp.core.util.isVisible

import kotlinx.android.synthetic.main._986c_navigation_block.view.*

class NavigationBlock(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  // Read once from styled attribute 0 in init; it decides both the launch icon and the last word
  // of the content description.
  private val externalLink: Boolean

  init {
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout._986c_navigation_block, this)

    // The whole row, not its child views, takes taps and accessibility focus.
    isClickable = true
    isFocusable = true

    val styledAttrs = context.obtainStyledAttributes(
        attrs,
        com.fendetra.patientapp.core.R.styleable._986c_NavigationBlock,
        0,
        0
    )

    // Styleable indices: 3 title, 2 subtitle, 1 left icon, 0 external link
    val title = styledAttrs.getResourceId(
        3,
        R.string._986c_empty_string
    )
    navigation_list_item_title.setText(title)

    // -1 marks an absent attribute; the subtitle view then keeps the visibility the layout gives
    // it.
    val subtitle = styledAttrs.getResourceId(2, /* defValue= */ -1)
    if (subtitle != -1) {
      navigation_list_item_subtitle.setText(subtitle)
      navigation_list_item_subtitle.isVisible = true
    }

    val icon = styledAttrs.getResourceId(1, /* defValue= */ -1)
    if (icon != -1) {
      navigation_list_item_left_icon.setImageResource(icon)
      navigation_list_item_left_icon.isVisible = true
    }

    externalLink = styledAttrs.getBoolean(0, false)
    if (externalLink) {
      setRightIcon(RightIcon.LAUNCH)
    }
    // Runs only after externalLink is assigned, because the description reads it to pick its last
    // word.
    updateContentDescription()

    styledAttrs.recycle()
  }

  fun setOptionalByline(subtitle: String) {
    navigation_list_item_byline.text = subtitle
    navigation_list_item_byline.isVisible = true
    updateContentDescription()
  }

  // Shows only the icon matching rightIcon and hides the other three, so a later call replaces an
  // earlier choice.
  fun setRightIcon(rightIcon: RightIcon) {
    navigation_list_item_chevron_icon.isVisible = rightIcon == RightIcon.CHEVRON
    navigation_list_item_launch_icon.isVisible = rightIcon == RightIcon.LAUNCH
    navigation_list_item_alert_icon.isVisible = rightIcon == RightIcon.ALERT
    navigation_list_item_unavailable_icon.isVisible = rightIcon == RightIcon.UNAVAILABLE
  }

  fun setSubtitleText(subtitle: String) {
    navigation_list_item_subtitle.text = subtitle
    navigation_list_item_subtitle.isVisible = true
    updateContentDescription()
  }

  fun setTitle(title: String) {
    navigation_list_item_title.text = title
    updateContentDescription()
  }

  // drawable is a resource id placed on the right of the title; the left, top and bottom drawables
  // are cleared.
  fun setTitleIcon(drawable: Int) {
    navigation_list_item_title.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        context.drawableRes(drawable),
        null
    )
  }

  // Parts are joined with single spaces even when empty: title "Pay bill" with no subtitle or
  // byline gives "Pay bill", three spaces, then the button string. setRightIcon and setTitleIcon
  // do not call this.
  fun updateContentDescription() {
    contentDescription = navigation_list_item_title.text.toString() + " " +
        navigation_list_item_subtitle.text.toString() + " " +
        navigation_list_item_byline.text.toString() + " " +
        if (externalLink) {
          resources.getString(R.string._986c_external_link)
        } else {
          resources.getString(R.string._986c_button)
        }
  }

  enum class RightIcon {
    CHEVRON,
    LAUNCH,
    ALERT,
    UNAVAILABLE
  }
}
