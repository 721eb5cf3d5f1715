/*
 * Contract for checking and requesting runtime permissions by RequestCode, with the request's
 * outcome delivered as an Observable Boolean. The callback methods take raw Int codes and arrays,
 * as Android delivers them, so an implementation must map these back to pending requests.
 */
package com.fendetra.patientapp.core.service

import android.content.Intent
import com.fendetra.patientapp.core.android.RequestCode
import io.reactivex.Observable

interface PermissionsService {
    fun permissionsAreEnabled(requestCode: RequestCode): Boolean
    fun requestPermissions(requestCode: RequestCode): Observable<Boolean>
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)
    fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
}
