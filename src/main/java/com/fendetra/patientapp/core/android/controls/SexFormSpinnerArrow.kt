/*
 * Switches the sex spinner field's icon between an up arrow while the popup is open and a dropdown
 * arrow while it is closed, by pushing the drawable id into the field's defaultIconSubject.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.R

import io.reactivex.functions.Consumer

class SexFormSpinnerArrow(private val layout: SexFormV2) : Consumer<Boolean> {
    override fun accept(isOpen: Boolean) {
        layout.findViewById<FormFieldV2>(R.id.sex_spinner_layout).apply {
            // The icon's content description resource is cleared on every change.
            iconContentDescriptionRes = null

            defaultIconSubject.onNext(
                    if (isOpen) R.drawable._986c_ic_arrow_drop_up_black_54
                    else R.drawable._986c_answer_button_dropdown_black_54)
        }
    }
}
