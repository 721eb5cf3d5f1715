/*
 * Searches pharmacies; request is typed Any, so the converter chosen for Any must handle whatever
 * object is passed.
 */
package com.fendetra.patientapp.core.network.target

import com.fendetra.patientapp.core.network.model.pharmacy.PharmacySearchResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

interface PharmacySearchApiTarget {

    @POST("/20200229/pharmacy/search")
    fun searchForPharmacies(@Body request: Any): Single<Result<PharmacySearchResponse>>

}
