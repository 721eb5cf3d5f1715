/*
 * Lets location results through only while the interactor's ignore flag, which
 * IgnoreResponseConsumer sets, is false; the result itself is never inspected.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import io.reactivex.functions.Predicate

internal class NotIgnoredPredicate(
        private val interactor: PickerListInteractor
) : Predicate<Any> {

    override fun test(result: Any): Boolean {
        return !interactor.ignoreCurrentLocationResponse
    }
}
