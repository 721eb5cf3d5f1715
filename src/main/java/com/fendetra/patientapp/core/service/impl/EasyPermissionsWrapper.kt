package com.fendetra.patientapp.core.service.impl

import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

/* This is meant to be a wrapper around the static EasyPermissions.hasPermissions method. */
class EasyPermissionsWrapper {
    /**
     * The spread operator passes perms through as the library's varargs, unchanged.
     */
    fun hasPermissions(context: Context, vararg perms: String) : Boolean {
        return EasyPermissions.hasPermissions(context, *perms)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, vararg receivers: Any) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, *receivers)
    }
}
