package com.fendetra.patientapp.core.service

/**
 * A callback that handles actions related to the user signing out
 */
interface SignOutAction {

    /**
     * Implement your sign out logic here!
     */
    fun onSignOut()
}
