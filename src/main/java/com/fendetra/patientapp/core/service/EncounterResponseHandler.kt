/*
 * Reads the response body as text, builds the request's response from it and passes it to the
 * builder's process as a one-element list. The resulting visit builder is stored in the service's
 * enkounterCache before handleEnkounter runs, and handleEnkounter's Single is returned.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.EnkounterBuilder
import com.fendetra.enkounter.Visit
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Generates the Enkounter's response to [request].
 */
internal class EncounterResponseHandler(
    private val request: EnkounterBuilder.Request.Encounter,
    private val enkounter: IEnkounterBuilder,
    private val service: EnkounterWrapperServiceImpl,
) : (ResponseBody) -> Single<GenericResult<Visit>> {
    override fun invoke(body: ResponseBody): Single<GenericResult<Visit>> {
        return request
            .generateResponse(body.string())
            .let(::listOf)
            .let(enkounter::process)
            .also { enkounterVisitBuilder ->
                service.enkounterCache = enkounterVisitBuilder
            }
            .let(service::handleEnkounter)
    }
}
