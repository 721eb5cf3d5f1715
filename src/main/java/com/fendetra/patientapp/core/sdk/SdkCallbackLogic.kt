/*
 * Contract for SDK callback logic that accepts a nullable client listener and a start call.
 */
package com.fendetra.patientapp.core.sdk

interface SdkCallbackLogic {
    fun setClientListener(listener: ClientListenerInternal?)
    fun start()
}
