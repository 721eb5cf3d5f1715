/*
 * Starts patient-profile fetches. get wraps a ProfileApiGetLambda in a NetworkCall, and that
 * lambda calls the target and stores the returned profile through the lazily created
 * ProfileService. Auth, REST, logging and the scheduler are handed to the Api base.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.Lazy

/**
 * The scheduler defaults to the Android main thread; callers can pass a different one.
 */
class ProfileApi (
    val target: ProfileApiTarget,
    val lazyProfileService: Lazy<ProfileService>,
    lazyAuthService: Lazy<AuthService>,
    lazyRestRequestService: Lazy<RestRequestService>,
    logger: Logger,
    mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
) : Api(lazyAuthService, lazyRestRequestService, logger, mainThreadScheduler) {

    /**
     * Fetches the patient's profile; the response completes request [requestId].
     */
    fun get(requestId: Long, patientId: String) {
        // The constructed NetworkCall is not stored; patientId and requestId travel inside the
        // lambda.
        NetworkCall(actions = ProfileApiGetLambda(this, patientId, requestId))
    }

}
