/*
 * Renders the four-entry bottom navigation bar and turns taps into Tab values. Each container's
 * throttled clicks feed one PublishSubject, exposed read-only as tabClicks. setTabSelected,
 * showProfileBadge and showUnreadIndicator let the presenter drive highlighting, accessibility
 * text and badges. Clicks are wired once, after inflation.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Bottom tab bar view that presents the home tabs and reports tab clicks. */
class HomeTabsView
constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), HomeTabsInteractor.HomeTabsPresenter {

  // PublishSubject keeps no history, so taps made before anything subscribes to tabClicks are
  // dropped.
  private val tabClicksSubject = PublishSubject.create<Tab>()
  // hide() hands out a plain Observable, so subscribers cannot push tabs into the subject.
  override val tabClicks: Observable<Tab>
    get() = tabClicksSubject.hide()

  override fun onFinishInflate() {
    super.onFinishInflate()
    // In the layout editor preview no click streams are wired, so only the static layout renders.
    if (isInEditMode) {
      return
    }

    // Subscribed here rather than in the constructor, because findViewById finds children only
    // once the layout is inflated.
    findViewById<ConstraintLayout>(R.id.bottom_nav_home).throttledClick.subscribe { tabClicksSubject.onNext(Tab.HOME) }
    findViewById<ConstraintLayout>(R.id.bottom_nav_careplans).throttledClick.subscribe { tabClicksSubject.onNext(Tab.CARE_PLANS) }
    findViewById<ConstraintLayout>(R.id.bottom_nav_profile).throttledClick.subscribe { tabClicksSubject.onNext(Tab.PROFILE) }
    findViewById<ConstraintLayout>(R.id.bottom_nav_settings).throttledClick.subscribe { tabClicksSubject.onNext(Tab.SETTINGS) }
  }

  // The selected flag is not read: each call enables only the icon and title matching tab and
  // disables every other group. When several calls run in a row, as in TabSelectionConsumer, the
  // last one decides the final state.
  override fun setTabSelected(tab: Tab, selected: Boolean) {
    findViewById<ImageView>(R.id.bottom_nav_home_icon).isEnabled = tab == Tab.HOME
    findViewById<TextView>(R.id.bottom_nav_home_title).isEnabled = tab == Tab.HOME
    // The description follows the icon's enabled state set just above, so it always matches the
    // highlight.
    findViewById<ConstraintLayout>(R.id.bottom_nav_home).contentDescription = if (findViewById<ImageView>(R.id.bottom_nav_home_icon).isEnabled)
      stringRes(R.string._986c_bottom_nav_home_content_description_selected)
    else
      stringRes(R.string._986c_bottom_nav_home_content_description_unselected)

    findViewById<ImageView>(R.id.bottom_nav_careplans_icon).isEnabled = tab == Tab.CARE_PLANS
    findViewById<TextView>(R.id.bottom_nav_careplans_title).isEnabled = tab == Tab.CARE_PLANS
    findViewById<ConstraintLayout>(R.id.bottom_nav_careplans).contentDescription = if (findViewById<ImageView>(R.id.bottom_nav_careplans_icon).isEnabled)
      stringRes(R.string._986c_bottom_nav_careplans_content_description_selected)
    else
      stringRes(R.string._986c_bottom_nav_careplans_content_description_unselected)

    // PROFILE_MANAGE_SUBSCRIPTION has no button of its own and lights up the profile entry
    // instead.
    findViewById<ImageView>(R.id.bottom_nav_profile_icon).isEnabled = tab == Tab.PROFILE ||
        tab == Tab.PROFILE_MANAGE_SUBSCRIPTION
    findViewById<TextView>(R.id.bottom_nav_profile_title).isEnabled = tab == Tab.PROFILE ||
        tab == Tab.PROFILE_MANAGE_SUBSCRIPTION
    findViewById<ConstraintLayout>(R.id.bottom_nav_profile).contentDescription = if (findViewById<ImageView>(R.id.bottom_nav_profile_icon).isEnabled)
      stringRes(R.string._986c_bottom_nav_profile_content_description_selected)
    else
      stringRes(R.string._986c_bottom_nav_profile_content_description_unselected)

    findViewById<ImageView>(R.id.bottom_nav_settings_icon).isEnabled = tab == Tab.SETTINGS
    findViewById<TextView>(R.id.bottom_nav_settings_title).isEnabled = tab == Tab.SETTINGS
    findViewById<ConstraintLayout>(R.id.bottom_nav_settings).contentDescription = if (findViewById<ImageView>(R.id.bottom_nav_settings_icon).isEnabled)
      stringRes(R.string._986c_bottom_nav_settings_content_description_selected)
    else
      stringRes(R.string._986c_bottom_nav_settings_content_description_unselected)
  }

  override fun showProfileBadge(isVisible: Boolean) {
    val imageView = findViewById<ImageView>(R.id.bottom_nav_profile_badge)
    imageView.setVisible(isVisible)
  }

  override fun showUnreadIndicator(isVisible: Boolean) {
    // The unread indicator reuses the care plans badge view.
    val dot = findViewById<ImageView>(R.id.bottom_nav_careplans_badge)
    dot.setVisible(isVisible)
  }
}
