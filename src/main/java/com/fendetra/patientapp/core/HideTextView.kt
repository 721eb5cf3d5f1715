/*
 * Consumer that sets a TextView to GONE, which hides it and frees its layout space.
 */
package com.fendetra.patientapp.core

import android.view.View
import android.widget.TextView

import io.reactivex.functions.Consumer

object HideTextView : Consumer<TextView> {
  override fun accept(textView: TextView) {
    textView.visibility = View.GONE
  }
}
