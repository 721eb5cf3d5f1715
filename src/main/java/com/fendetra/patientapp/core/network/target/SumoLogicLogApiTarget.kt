/*
 * Posts log lines as one string body; non-2xx replies fail the Maybe, with no Result wrapper.
 */
package com.fendetra.patientapp.core.network.target

import io.reactivex.Maybe
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SumoLogicLogApiTarget {

    @POST("logs")
    fun submitLogs(@Body logLines: String): Maybe<ResponseBody>

}
