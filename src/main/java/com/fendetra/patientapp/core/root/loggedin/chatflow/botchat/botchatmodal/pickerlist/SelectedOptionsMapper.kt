package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Function

internal class SelectedOptionsMapper(
        private val interactor: PickerListInteractor
) : Function<Set<Number>, List<String>> {

    override fun apply(indices: Set<Number>): List<String> {
        // Map selected indices to their option texts, skipping indices out of range
        return indices.mapNotNull {
            // Indices beyond the options list are skipped. For options [a, b] and indices {1, 5},
            // the result is [b].
            interactor.inputParams.options.getOrNull(it.toInt())
        }
    }
}
