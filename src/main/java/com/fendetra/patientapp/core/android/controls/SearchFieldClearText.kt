/*
 * Empties the search EditText by clearing its editable text in place, so any text watcher on it
 * sees the change.
 */
package com.fendetra.patientapp.core.android.controls

import android.widget.EditText

import com.fendetra.patientapp.R

import io.reactivex.functions.Consumer

class SearchFieldClearText(private val layout: SearchField) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.findViewById<EditText>(R.id.search_src_text).editableText.clear()
    }
}
