/*
 * When a response arrives, removes the stored result under the fixed identifier. The response's
 * contents are never read.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import io.reactivex.functions.Consumer

internal class RestRequestRemoveResult(
    private val service: RestRequestServiceImpl,
    private val identifier: Long
) : Consumer<RestRequestResponse> {
    override fun accept(response: RestRequestResponse) {
        service.removeResult(identifier)
    }
}
