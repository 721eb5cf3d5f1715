/*
 * Retrofit calls that read encounters, append events to them and create new ones under a dated
 * path prefix. Every call takes a tag object that OkHttp attaches to the request, where
 * interceptors and event listeners can read it back by type.
 */
package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.network.model.encounter.Encounter
import com.fendetra.patientapp.core.network.model.encounter.EncounterMetadata
import com.fendetra.patientapp.core.redux.state.models.PostEventsBody
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface EncounterApiTarget {

    /**
     * A null startEventSequence omits the starting_event_sequence query entirely. A non-2xx reply
     * makes the Single fail with an HttpException.
     */
    @GET("20190701/encounter/{encounterId}")
    fun get(
        @Path("encounterId") encounterId: String,
        @Query("starting_event_sequence") startEventSequence: Int? = null,
        @Tag tag: Any
    ): Single<Encounter>

    /**
     * Same request as get, but keeps the unparsed body and reports HTTP and network failures
     * inside Result.
     */
    @GET("20190701/encounter/{encounterId}")
    fun get20190701Raw(
        @Path("encounterId") encounterId: String,
        @Query("starting_event_sequence") startEventSequence: Int? = null,
        @Tag tag: Any
    ): Single<Result<ResponseBody>>

    @POST("20190701/encounter/{encounterId}")
    fun postEvents(
        @Path("encounterId") encounterId: String,
        @Body events: PostEventsBody,
        @Tag tag: Any
    ): Completable

    /**
     * featureFlags is sent as the header named on the annotation, and failures come back inside
     * Result.
     */
    @POST("20190701/encounter")
    fun create(
        @Header("98p6-ff") featureFlags: String,
        @Body createEncounterBody: CreateEncounterBody,
        @Tag tag: Any
    ): Single<Result<EncounterMetadata>>
}
