/*
 * Layout root for the deprecation screen that serves as the interactor's presenter, exposing
 * clicks on the customer support text.
 */
package com.fendetra.patientapp.core.root.deprecation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable

/**
 * Top level view for this RIB.
 */
class DeprecationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), DeprecationInteractor.DeprecationPresenter {

  /**
   * Lazy defers the child lookup to first access, and share() lets every subscriber reuse one
   * underlying click stream.
   */
  override val contactSupportThrottledClicks: Observable<Unit> by lazy {
    findViewById<TextView>(R.id.customer_support_text_view).getThrottledClick().share()
  }
}
