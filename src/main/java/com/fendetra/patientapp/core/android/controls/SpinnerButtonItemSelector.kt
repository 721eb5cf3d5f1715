package com.fendetra.patientapp.core.android.controls

import android.view.View
import android.widget.AdapterView

class SpinnerButtonItemSelector(private val button: SpinnerButton) : AdapterView.OnItemClickListener {
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // The selection is stored before it is published, so subscribers reading selectedItem see
        // the new value.
        button.selectedItem = button.items[position]
        button.selectionUpdatedSubject.onNext(button.items[position])
        button.popupWindow.dismiss()
    }

}
