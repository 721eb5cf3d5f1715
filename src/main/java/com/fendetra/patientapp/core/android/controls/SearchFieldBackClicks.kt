/*
 * On a back icon click, hides the soft keyboard by way of the back icon view; the text and focus
 * are left unchanged.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.hideSoftKeyboard

import io.reactivex.functions.Consumer

class SearchFieldBackClicks(private val layout: SearchField) : Consumer<Unit> {
    override fun accept(t: Unit) {
        layout.findViewById<ImageViewWithTint>(R.id.search_back_icon).hideSoftKeyboard()
    }
}
