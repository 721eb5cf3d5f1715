/*
 * Receives a Throwable from an Rx error path and logs it at error level through Log986, tagged
 * with ClientLogService's simple class name.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.android.Log986
import io.reactivex.functions.Consumer

class ClientLogErrorConsumer(private val service: ClientLogService) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log986.logger.e(
            ClientLogService::class.java.simpleName,
            "userIdOrAbsent threw an error",
            t,
        )
    }
}
