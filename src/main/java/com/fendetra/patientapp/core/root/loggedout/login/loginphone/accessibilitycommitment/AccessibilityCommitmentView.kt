/*
 * Layout that presents the accessibility statement and exposes its back button as a click stream
 * for the interactor.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone.accessibilitycommitment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable

class AccessibilityCommitmentView (
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), AccessibilityCommitmentInteractor.AccessibilityCommitmentPresenter {

  /**
   * Lazy, so the button lookup happens on first access after inflation; share() lets several
   * subscribers use one throttled click source.
   */
  override val backClicks: Observable<Unit> by lazy {
    findViewById<ImageButton>(R.id.accessibility_commitment_back_button).throttledClick
      .share()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    findViewById<TextView>(R.id.accessibility_statement_p3).enableLinks(false)
  }

  /**
   * Looks the ScrollView up on every access rather than caching it.
   */
  public val accessibilityInnerContainer: View
    get() = findViewById<ScrollView>(R.id.inner_accessibility_statement_container)
}
