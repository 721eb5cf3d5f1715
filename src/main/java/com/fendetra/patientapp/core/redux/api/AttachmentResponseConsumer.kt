/*
 * Adapts a Kotlin lambda to an RxJava Consumer of AttachmentResponse, handing each emitted
 * response straight to the lambda with no filtering.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.AttachmentResponse

import io.reactivex.functions.Consumer

class AttachmentResponseConsumer(private val function: (AttachmentResponse) -> Unit) : Consumer<AttachmentResponse> {

    override fun accept(response: AttachmentResponse) {
        function.invoke(response)
    }
}
