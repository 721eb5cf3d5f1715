/*
 * Rx Action that removes the given global layout listener from the service's content view tree
 * observer, so the listener no longer fires once the Action runs.
 */
package com.fendetra.patientapp.core.service

import android.view.ViewTreeObserver
import io.reactivex.functions.Action

internal class KeyboardServiceRemoveLayoutListenerOne(
    private val service: KeyboardService,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener) : Action {
  override fun run() {
    service.contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
  }
}
