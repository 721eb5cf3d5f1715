package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional

import io.reactivex.Observable

/** Access token (JWT) service. */
interface AccessTokenService {
    /** Stream of client's access token. Value is [Absent] when logged out. */
    val accessToken: Observable<Optional<String>>
}
