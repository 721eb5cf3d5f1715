/*
 * No-op SdkCallbackLogic, used as the default in SDK98point6Internal.Dependencies.
 */
package com.fendetra.patientapp.core.sdk

internal class EmptySdkCallbackLogicImpl : SdkCallbackLogic {
    override fun setClientListener(listener: ClientListenerInternal?) = Unit
    override fun start() = Unit
}
