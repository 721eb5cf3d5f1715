package com.fendetra.patientapp.core.android.controls

import android.view.autofill.AutofillValue
import io.reactivex.Observable

/**
 * A field whose value can be filled by a system service.
 */
interface Autofillable {

  /**
   * Emits each value that a system autofill service supplies for this field.
   */
  val autofilled: Observable<AutofillValue>

}
