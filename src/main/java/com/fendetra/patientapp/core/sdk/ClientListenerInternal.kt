/*
 * Receiver for availability changes, registered through SdkCallbackLogic.setClientListener.
 */
package com.fendetra.patientapp.core.sdk

interface ClientListenerInternal {
    fun sdkStateDidChange(state: ServiceAvailabilityInternal)
}
