/*
 * Marks pending current-location results as ignored once an option index arrives; the index value
 * itself is never read.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Consumer

internal class IgnoreResponseConsumer(
        private val interactor: PickerListInteractor
) : Consumer<Int> {

    override fun accept(index: Int) {
        interactor.ignoreCurrentLocationResponse = true
    }
}
