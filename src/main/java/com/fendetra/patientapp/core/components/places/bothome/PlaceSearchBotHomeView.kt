/*
 * Android layout implementing the presenter. It switches between an address card that shows place
 * details and a tappable search row, and exposes their clicks as streams. Every method looks its
 * views up by id on each call, so these layout ids must stay in place.
 */
package com.fendetra.patientapp.core.components.places.bothome

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.AddressCard
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

class PlaceSearchBotHomeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), PlaceSearchBotHomeInteractor.PlaceSearchBotHomePresenter {
  /**
   * Lazy, so the throttled click stream is built only once; share lets several subscribers use one
   * click listener.
   */
  override val dummySearchClicked: Observable<Unit> by lazy {
    findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
      .getThrottledClick()
      .share()
  }

  /**
   * Unlike dummySearchClicked, these streams are looked up again on each read.
   */
  override val editClicked: Observable<Unit>
    get() = findViewById<AddressCard>(R.id.place_view_details_section).editClicks
  override val removeClicked: Observable<Unit>
    get() = findViewById<AddressCard>(R.id.place_view_details_section).removeClicks

  /**
   * showDetails and showDummySearch each leave exactly one of the two sections visible.
   */
  override fun showDetails() {
    findViewById<AddressCard>(R.id.place_view_details_section)
      .isVisible = true

    findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
      .isVisible = false
  }

  override fun showDummySearch() {
    findViewById<AddressCard>(R.id.place_view_details_section)
      .isVisible = false

    findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
      .isVisible = true
  }

  override fun setDetails(name: String, details: String, additionalDetails: String?) {
    findViewById<AddressCard>(R.id.place_view_details_section)
      .setContent(AddressCard.ContentModel(name, details, additionalDetails))
  }

  override fun setTitle(@StringRes titleRes: Int) {
    findViewById<TextView>(R.id.place_display_heading).setText(titleRes)
  }

  /**
   * Returns true, consuming the back press, only when the card is visible and
   * setButtonsVisible(false) reports true. With the card hidden, && skips the buttons entirely.
   */
  override fun collapseCard(): Boolean {
    return findViewById<AddressCard>(R.id.place_view_details_section).isVisible &&
      findViewById<AddressCard>(R.id.place_view_details_section).setButtonsVisible(false)
  }

  override fun setInitialAccessibilityFocus() {
    findViewById<TextView>(R.id.place_display_heading).setHeadingForAccessibility()
    findViewById<TextView>(R.id.place_display_heading).sendAccessibilityFocusedEvent()
  }
}
