/*
 * Filters permission responses so that a stream only passes those whose request code equals the
 * code given at construction.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.android.RequestCode
import io.reactivex.functions.Predicate

internal class PermissionsServiceImplRequestCodePredicate(
    private val code: RequestCode
) : Predicate<PermissionsServiceImpl.PermissionResponse> {
    override fun test(t: PermissionsServiceImpl.PermissionResponse): Boolean = t.requestCode == code
}
