/*
 * Runs the network call's actions, passing the call itself, only when the emitted value is true;
 * false and null do nothing.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.NetworkCall
import io.reactivex.functions.Consumer

class AuthSuccessCallInvoker(val call: NetworkCall) : Consumer<Boolean> {
    override fun accept(value: Boolean?) {
        if (value == true) {
            call.actions(call)
        }
    }
}
