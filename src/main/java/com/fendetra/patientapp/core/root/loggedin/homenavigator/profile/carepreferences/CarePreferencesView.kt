/*
 * Layout that serves as the presenter for the care preferences screen: it exposes click streams
 * for the back button and both list items and writes pharmacy or PCP subtitles onto those items.
 * Views are looked up by id on every call rather than cached, so each getter returns a new click
 * stream.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NavigationBlock
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable

class CarePreferencesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : StackLayout(context, attrs, defStyleAttr), CarePreferencesInteractor.CarePreferencesPresenter {
  override fun getBackClicks(): Observable<Unit> {
    return findViewById<ImageButton>(R.id.care_pref_back_button)
        .getThrottledClick()
  }

  override fun getPcpClicks(): Observable<Unit> {
    return findViewById<NavigationBlock>(R.id.care_pref_pcp_list_item)
        .getThrottledClick()
  }

  override fun getPharmacyClicks(): Observable<Unit> {
    return findViewById<NavigationBlock>(R.id.care_pref_pharmacy_list_item)
        .getThrottledClick()
  }

  /**
   * Runs once the children exist, so the title lookup in setInitialFocusForAccessibility finds the
   * view.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    setInitialFocusForAccessibility()
  }

  /**
   * Also called by the interactor after a place search is popped, returning focus to the title
   * marked as a heading.
   */
  override fun setInitialFocusForAccessibility() {
    this.findViewById<TextView>(R.id.care_pref_title).setHeadingForAccessibility()
    this.findViewById<TextView>(R.id.care_pref_title).sendAccessibilityFocusedEvent()
  }

  override fun setPharmacyDetails(viewModel: PharmacyViewModel) {
    this.findViewById<NavigationBlock>(R.id.care_pref_pharmacy_list_item)
        .setSubtitleText(
            viewModel.subtitleString
        )
  }

  /**
   * The no-selection texts replace whatever subtitle was set before.
   */
  override fun showNoPharmacyDetails() {
    this.findViewById<NavigationBlock>(R.id.care_pref_pharmacy_list_item)
        .setSubtitleText(stringRes(R.string._986c_no_pharmacy_selected))
  }

  override fun setPcpDetails(details: String) {
    this.findViewById<NavigationBlock>(R.id.care_pref_pcp_list_item)
        .setSubtitleText(
            details
        )
  }

  override fun showNoPcpDetails() {
    this.findViewById<NavigationBlock>(R.id.care_pref_pcp_list_item)
        .setSubtitleText(stringRes(R.string._986c_no_pcp_selected))
  }

}
