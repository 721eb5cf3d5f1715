/*
 * Fills the dynamic input view from the injected list of inputs when the interactor becomes
 * active. Each input is mapped by its type to a view-adding call on the presenter, which is cast
 * to DynamicInputView because the builder's module binds that view as the presenter. All action
 * buttons share a single leading spacer, which a flag tracks.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.LayoutInflater
import android.widget.Space

import com.fendetra.flowrunner.mobile.Inputs
import com.fendetra.patientapp.R
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import javax.inject.Inject

class DynamicInputInteractor : Interactor<DynamicInputInteractor.Presenter, DynamicInputRouter>() {
    interface Presenter {}

    @Inject
    lateinit var presenter: Presenter

    @Inject
    lateinit var configuration: List<Inputs>

    /**
     * This flag is never reset, so at most one spacer is added per interactor instance.
     */
    private var buttonSpacerEmitted: Boolean = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Views are appended in list order; for example, [Text, PrimaryAction, EnumAction] yields
        // the text view, the spacer, then both buttons. A Picker or FreeResponseAction throws
        // partway through, leaving the views already added for earlier inputs.
        configuration.forEach { input ->
            when (input) {
                is Inputs.Text -> {
                    (presenter as DynamicInputView).addTextView(input)
                }
                is Inputs.PrimaryAction -> {
                    // This is called before the button is added, so the spacer comes ahead of the
                    // first button.
                    emitSpacerIfNeeded()
                    (presenter as DynamicInputView).addPrimaryStyleButton(input)
                }
                is Inputs.SecondaryAction -> {
                    emitSpacerIfNeeded()
                    (presenter as DynamicInputView).addSecondaryStyleButton(input)
                }
                is Inputs.EnumAction -> {
                    emitSpacerIfNeeded()
                    (presenter as DynamicInputView).addEnumButton(input)
                }
                is Inputs.Table -> {
                    (presenter as DynamicInputView).addTable(input)
                }
                is Inputs.Multiselection -> {
                    (presenter as DynamicInputView).addMultiselect(input)
                }
                // Pickers and free responses are not supported here.
                is Inputs.Picker -> throw Exception()
                is Inputs.FreeResponseAction -> throw Exception()
            }
        }
    }

    /**
     * Emit a spacer before the first action button.
     * If the spacer has already been emitted, no action will be taken.
     */
    fun emitSpacerIfNeeded() {
        if (!buttonSpacerEmitted) {
            buttonSpacerEmitted = true
            (presenter as DynamicInputView).addView(
                LayoutInflater.from((presenter as DynamicInputView).context)
                    .inflate(R.layout._986f_dynamic_input_spacer, presenter as DynamicInputView, false) as Space
            )
        }
    }
}
