/*
 * Handles a tap in the popup list: it stores the tapped item as the selection, publishes it, then
 * dismisses the popup.
 */
package com.fendetra.patientapp.core.android.controls

import android.view.View
import android.widget.AdapterView

class SpinnerButtonItemSelector(private val button: SpinnerButton) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes button.items directly, so the list shown must match the order of items.
        button.selectedItem = button.items[position]
        // The field is set before emitting, so subscribers that read selectedItem see the new
        // value.
        button.selectionUpdatedSubject.onNext(button.items[position])
        button.popupWindow.dismiss()
    }

}
