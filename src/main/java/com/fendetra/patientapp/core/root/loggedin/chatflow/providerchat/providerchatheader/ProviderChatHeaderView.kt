/*
 * Acts as the header's presenter directly on the inflated layout. It looks up each child by id
 * every time it is called.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setInvisible
import io.reactivex.Observable
import kotlin.Unit

class ProviderChatHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
  ProviderChatHeaderInteractor.ProviderChatHeaderPresenter {
  /**
   * Lazy, so the id lookup runs on the first access after inflation, and that stream is reused
   * afterwards.
   */
  override val endClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.end_button).clicks() }
  override val infoClicks: Observable<Unit> by lazy { findViewById<ImageView>(R.id.info_button).clicks() }

  override fun setTitle(title: String) {
    findViewById<TextView>(R.id.header_title).text = title
  }

  override fun setEndButtonVisible(visible: Boolean) {
    // Passes the negated flag, so a true value shows the button.
    findViewById<Button>(R.id.end_button).setInvisible(!visible)
  }

  override fun setInfoButtonClickable(clickable: Boolean) {
    // Setting an Android click listener makes a view clickable again. A false value set here
    // therefore holds only if the infoClicks subscription in the interactor happens first, as it
    // does on activation.
    findViewById<ImageView>(R.id.info_button).isClickable = clickable
  }

}
