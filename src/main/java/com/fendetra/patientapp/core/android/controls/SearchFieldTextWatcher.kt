/*
 * For each text change, publishes the new text as a String into searchSubject. It shows the close
 * button only while the text is non-empty, so emptying the field hides the button again.
 */
package com.fendetra.patientapp.core.android.controls

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class SearchFieldTextWatcher(private val field: SearchField) : Consumer<TextViewTextChangeEvent> {
    override fun accept(t: TextViewTextChangeEvent) {
        field.searchSubject.onNext(t.text.toString())
        field.findViewById<ImageViewWithTint>(R.id.search_close_btn).setVisible(t.text.isNotEmpty())
    }
}
