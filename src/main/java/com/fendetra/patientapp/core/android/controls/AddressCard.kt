/*
 * Card that shows a place's name and details, with edit and delete buttons that can be revealed or
 * hidden. The edit icon and a left swipe reveal them; the hide button and a right swipe hide them.
 * Each of these paths goes through setButtonsVisible, which does nothing and returns false when
 * the buttons are already in the requested state. Otherwise it animates the button panel, slides
 * the text by the panel's width and fades the edit icon. Edit and delete presses are exposed as
 * throttled observables, and setContent and content move data in and out as a ContentModel.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.OnSwipeTouchListener
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_address_card.view.*

class AddressCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_address_card, this)

    place_edit_image_button.throttledClick.subscribe({
      val swipeHandled = setButtonsVisible(true)

      if (!swipeHandled) {
        place_edit_image_button.performClick()
      }
    })
    place_hide_edit_controls_button.throttledClick.subscribe {
      setButtonsVisible(false)
    }

    // Each swipe reports whether setButtonsVisible actually changed the buttons' visibility.
    place_card_container.setOnTouchListener(object : OnSwipeTouchListener(context) {
      override fun onSwipeLeft(): Boolean {
        return setButtonsVisible(true)
      }

      override fun onSwipeRight(): Boolean {
        return setButtonsVisible(false)
      }
    })
  }

  // Created on first access and then reused for every later subscriber.
  val editClicks: Observable<Unit> by lazy {
    place_edit_text_button.throttledClick
  }

  val removeClicks: Observable<Unit> by lazy {
    place_delete_text_button.throttledClick
  }

  // Rebuilt from the current view text on every read.
  internal val content: ContentModel
    get() = ContentModel(
        title = place_name.text.toString(),
        details = place_details.text.toString(),
        additionalDetails = place_additional_details.text?.toString()
    )

  fun setButtonsVisible(visible: Boolean): Boolean {
    // Compares the request with the panel's current visibility, so repeated calls with the same
    // value do nothing.
    return if (place_text_buttons.isVisible == visible) {
      false
    } else {
      val animation = AnimationUtils.loadAnimation(
          context,
          if (visible) R.anim._986c_component_push_in else R.anim._986c_component_pop_out
      )

      animation.onAnimationEnd {
        place_hide_edit_controls_button.sendAccessibilityFocusedEvent()
      }

      // When showing, the panel becomes visible before the push-in starts. When hiding, it stays
      // visible until the pop-out ends.
      if (visible) {
        place_text_buttons.isVisible = true
      } else {
        animation.onAnimationEnd {
          place_text_buttons.isVisible = false
        }
      }
      place_text_buttons.startAnimation(animation)

      // When showing, the text slides left by the panel width and returns to zero when hiding;
      // with a 200px panel it moves to -200px. fillAfter holds that end position.
      val slideAnimation = if (visible) {
        TranslateAnimation(0f, -place_text_buttons.width.toFloat(), 0f, 0f)
      } else {
        TranslateAnimation(-place_text_buttons.width.toFloat(), 0f, 0f, 0f)
      }
      slideAnimation.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
      slideAnimation.fillAfter = true

      place_name.startAnimation(slideAnimation)
      place_details.startAnimation(slideAnimation)
      place_additional_details.startAnimation(slideAnimation)

      // INVISIBLE keeps the edit icon's layout space while the buttons are shown.
      place_edit_image_button.setVisibilityWithFade(if (visible) View.INVISIBLE else View.VISIBLE)

      true
    }
  }

  fun setContent(content: ContentModel) {
    place_name.text = content.title
    place_details.text = content.details
    // When additionalDetails is null, the old text is kept but the view is hidden.
    content.additionalDetails?.let { place_additional_details.text = it }
    place_additional_details.isVisible = content.additionalDetails != null
  }

  data class ContentModel(val title: String, val details: String, val additionalDetails: String?)
}

/**
 * Sets the animation's single listener, replacing any earlier one, and runs block when the
 * animation ends.
 */
infix fun Animation.onAnimationEnd(block: () -> Unit) {
  setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
      block()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
  })
}
