package com.fendetra.patientapp.core

/**
 * Throws NullPointerException on construction if MainActivity.sharedActivity is null.
 */
class ActivityModule {
    val activity: MainActivity = MainActivity.sharedActivity!!
}
