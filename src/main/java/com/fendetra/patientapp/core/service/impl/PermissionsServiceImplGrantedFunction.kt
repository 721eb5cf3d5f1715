/*
 * Maps a permission response to whether it was granted, for use as a map step in an Rx permission
 * stream.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

internal object PermissionsServiceImplGrantedFunction : Function<PermissionsServiceImpl.PermissionResponse, Boolean> {
    override fun apply(t: PermissionsServiceImpl.PermissionResponse): Boolean = t.isGranted
}
