/*
 * Turns the install referrer client's callbacks into a single Result for an RxJava Single. The
 * listener maps the setup outcome: OK reads the referrer string into Success, any other code gives
 * Failure, and a service disconnect gives Disconnected. The connection is ended in every callback
 * path.
 */
package com.fendetra.patientapp.core.service

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import io.reactivex.SingleEmitter

class InstallReferrerChecker(internal val referrerClient: InstallReferrerClient) {

    sealed class Result {
        data class Success(val installReferrer: String) : Result()
        object NoPlayServices : Result()
        object Disconnected : Result()
        object Failure : Result()
    }

    class InstallReferrerListener(
        private val emitter: SingleEmitter<Result>,
        internal val referrerClient: InstallReferrerClient
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response = referrerClient.installReferrer
                    val installReferrer = response.installReferrer
                    emitter.onSuccess(Result.Success(installReferrer))
                }
                else -> emitter.onSuccess(Result.Failure)
            }
            referrerClient.endConnection()
        }

        override fun onInstallReferrerServiceDisconnected() {
            referrerClient.endConnection()
            // If a setup result was already emitted, this later onSuccess is ignored by the
            // Single's emitter.
            emitter.onSuccess(Result.Disconnected)
        }
    }

}
