/*
 * Hosts the home screen's banner, content and tab containers and shows a "summary ready" snackbar
 * whose action feeds viewCarePlanClicks. The snackbar is built once in onFinishInflate, so calling
 * showVisitSummaryNotification before inflation finishes hits an uninitialized lateinit. The
 * container getters look up their views by id on every access.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HomeNavigatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : StackLayout(context, attrs), HomeNavigatorInteractor.HomeNavigatorPresenter {

  /**
   * A PublishSubject delivers only the taps that happen after a subscriber subscribes; earlier
   * taps are lost.
   */
  val viewCarePlanClicksSubject = PublishSubject.create<Unit>()
  private lateinit var snackbar: Snackbar

  val bannerContainer: ViewGroup
    get() = findViewById<FrameLayout>(R.id.banner_container)

  val contentContainer: ViewGroup
    get() = findViewById<StackLayout>(R.id.home_container_layout)

  val tabsContainer: ViewGroup
    get() = findViewById<FrameLayout>(R.id.home_bottom_navigation)

  override val viewCarePlanClicks: Observable<Unit>
    get() = viewCarePlanClicksSubject

  override fun onFinishInflate() {
    super.onFinishInflate()
    val coordinatorLayout  = findViewById<View>(R.id.home_container_coordinator)
    snackbar = Snackbar.make(coordinatorLayout, resources.getText(R.string._986c_your_summary_is_ready), Snackbar.LENGTH_LONG)
    val color = resources.getColor(R.color._986c_white)
    // This expects the snackbar view's first child to be a SnackbarContentLayout; any other layout
    // makes this cast fail.
    val textView = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout

    // Tint the snackbar's action button
    val snackbarText = textView.actionView
    snackbarText.setTextColor(color)

    // Each tap emits Unit on the subject, which is what viewCarePlanClicks hands to the holder of
    // this presenter.
    snackbar.setAction(
      context.getText(R.string._986c_action_view)
    ) { viewCarePlanClicksSubject.onNext(Unit) }
  }

  override fun showVisitSummaryNotification() {
    snackbar.show()
  }
}
