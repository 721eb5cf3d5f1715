/*
 * Implements the profile menu presenter on a StackLayout. It exposes throttled click streams for
 * the three navigation rows and switches the subscription row's icon. Views are looked up by id on
 * every access, so the layout must be inflated before any getter or method is used. When inflation
 * finishes, it marks the title as an accessibility heading and sends an accessibility focus event
 * to it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NavigationBlock
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

class ProfileMenuView(context: Context, attrs: AttributeSet?) : StackLayout(context, attrs, 0),
    ProfileMenuInteractor.ProfileMenuPresenter {

  /**
   * Because this is a getter, each read looks the row up again and calls getThrottledClick again;
   * the same holds for the two getters below.
   */
  override val personalInfoClicks: Observable<Unit> get() = findViewById<NavigationBlock>(R.id.profile_personal_info_list_item).getThrottledClick()

  override val carePrefClicks: Observable<Unit> get() = findViewById<NavigationBlock>(R.id.profile_care_pref_list_item).getThrottledClick()

  override val subscriptionClicks: Observable<Unit> get() = findViewById<NavigationBlock>(R.id.profile_subscription_list_item).getThrottledClick()

  override fun setSubscriptionAlertVisible(visible: Boolean) {
    findViewById<NavigationBlock>(R.id.profile_subscription_list_item)
      .setRightIcon(
        if (visible) {
          NavigationBlock.RightIcon.ALERT
        } else {
          NavigationBlock.RightIcon.CHEVRON
        }
      )
  }

  override fun announceTitleForAccessibility() {
    findViewById<TextView>(R.id.profile_title)
      .sendAccessibilityFocusedEvent()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    findViewById<TextView>(R.id.profile_title)
      .setHeadingForAccessibility()
    announceTitleForAccessibility()
  }
}
