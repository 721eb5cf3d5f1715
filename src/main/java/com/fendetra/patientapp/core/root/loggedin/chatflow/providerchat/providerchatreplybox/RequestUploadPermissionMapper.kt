/*
 * Maps each Unit to the permissions service's request stream for RequestCode.UPLOAD_PHOTO_PERM,
 * limited by take(1) to its first emission so each trigger yields at most one result.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import com.fendetra.patientapp.core.android.RequestCode

import io.reactivex.functions.Function

import kotlin.Unit

/**
 * Ask the [PermissionsService] to request the photo upload permission.
 */
class RequestUploadPermissionMapper(
    private val interactor: ProviderChatReplyBoxInteractor
)
    : Function<Unit, Any> {

    @Throws(Exception::class)
    override fun apply(unit: Unit): Any {
        return interactor.permissionsService
                .requestPermissions(RequestCode.UPLOAD_PHOTO_PERM)
                .take(1)
    }
}
