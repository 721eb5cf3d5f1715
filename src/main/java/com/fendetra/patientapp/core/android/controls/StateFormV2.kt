/*
 * Wraps a dropdown input inflated from a layout and fills it with the full name of every
 * USStatesAndTerritories value. It exposes the selection as a string property and as an
 * Observable. Each popup-open emission shifts the dropdown by this view's vertical screen
 * position. Focus checks, focus requests and enabling are all forwarded to the inner input.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.ifTrue
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_state_form_v2.view.*

/**
 * Form dropdown for selecting a US state or territory
 */
class StateFormV2(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    // Lazy, so state_form_input is only read on first use. A plain initializer would run before
    // the inflate in init and find no child view.
    val selectedStateValue: Observable<String> by lazy {
        state_form_input.selectedValue
    }

    var selectedState: String
        get() {
            return state_form_input.selectedItem
        }
        set(stateText) {
            state_form_input.selectedItem = stateText
        }

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_state_form_v2, this)

        val stateFullNameList = USStatesAndTerritories
                .values()
                .map { it.fullName }

        state_form_input.apply {
            items = stateFullNameList
            setPopupHeight(resources.getDimension(R.dimen._986c_spinner_popup_height).toInt())
        }

        // getLocationOnScreen fills [x, y], so index 1 is this view's top edge in screen pixels.
        // For example, 640 becomes the dropdown's y offset.
        state_form_input.popupOpen.ifTrue()
                .subscribe {
                    val currentCoordinates = IntArray(2)

                    getLocationOnScreen(currentCoordinates)

                    state_form_input.offsetDropDownBy(yOffset = currentCoordinates[1])
                }
    }

    override fun isFocused(): Boolean {
        return state_form_input.isFocused
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return state_form_input.requestFocus(direction, previouslyFocusedRect)
    }

    // super is not called, so only the inner input's enabled state changes and this FrameLayout
    // keeps its own.
    override fun setEnabled(enabled: Boolean) {
        state_form_input.isEnabled = enabled
    }
}
