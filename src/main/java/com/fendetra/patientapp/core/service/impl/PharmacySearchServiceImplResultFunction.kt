/*
 * Maps a pharmacy search network result to a PharmacySearchResult. It is a success carrying the
 * results list when a response, its body and its results are all present, and
 * PharmacySearchFailure otherwise.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.pharmacy.PharmacySearchResponse
import com.fendetra.patientapp.core.service.PharmacySearchFailure
import com.fendetra.patientapp.core.service.PharmacySearchResult
import com.fendetra.patientapp.core.service.PharmacySearchSuccess
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class PharmacySearchServiceImplResultFunction(
    private val impl: PharmacySearchServiceImpl
) : Function<Result<PharmacySearchResponse>, PharmacySearchResult> {
    /**
     * Retrofit gives a null body for non-2xx responses, so HTTP errors fail here just like
     * transport errors that have no response.
     */
    override fun apply(t: Result<PharmacySearchResponse>): PharmacySearchResult =
        t.response()
            ?.body()
            ?.results
            ?.let { PharmacySearchSuccess(it) }
            ?: PharmacySearchFailure
}
