/*
 * Adapts a Kotlin lambda to an RxJava Consumer of ProfileState, forwarding each emitted state
 * unchanged.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.network.model.ProfileState

import io.reactivex.functions.Consumer

class ProfileConsumer(private val function: (ProfileState) -> Unit) : Consumer<ProfileState> {

    override fun accept(state: ProfileState) {
        function.invoke(state)
    }

}
