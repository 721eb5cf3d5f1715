/*
 * Captures MainActivity.sharedActivity when constructed and throws if it is null.
 */
package com.fendetra.patientapp.core

class ActivityModule {
    @JvmField
    val activity: MainActivity = MainActivity.sharedActivity!!
}
