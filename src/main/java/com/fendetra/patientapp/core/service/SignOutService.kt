package com.fendetra.patientapp.core.service

/**
 * A service that manages signing the patient out of the application.
 */
interface SignOutService {

    /**
     * Sign the user out
     */
    fun signOut()

}
