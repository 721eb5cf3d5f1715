package com.fendetra.patientapp.core.sdk

import android.content.Context

import com.fendetra.patientapp.core.config.BuildBasedLoggingConfig
import com.fendetra.patientapp.core.config.BuildBasedLoggingMetadataConfig
import com.fendetra.patientapp.core.dependencies.android.DaggerSdkComponent
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierListenerInternal

/**
 * The SDK's start as a host app makes it: builds the SDK graph with the host's partner key and
 * patient identifier listener, then sets the host's client listener. The host hears Initializing
 * first, and nothing more until the partner-key flag accepts its key.
 */
object SdkStartExample {
    fun start(
        context: Context,
        sdkPartnerKey: String,
        patientIdentifierListener: PatientIdentifierListenerInternal,
        clientListener: ClientListenerInternal
    ) {
        val component = DaggerSdkComponent.builder()
            .context(context.applicationContext)
            .environmentConfig(SDK98point6Internal.environmentConfig)
            .loggingConfig(BuildBasedLoggingConfig)
            .loggingMetadataConfig(BuildBasedLoggingMetadataConfig)
            .playStoreAppId(context.packageName)
            .sdkPartnerKey(sdkPartnerKey)
            .sessionId(SDK98point6Internal.PatientDetails.sessionId)
            .shouldShowSessionId(false)
            .patientIdentifierListener(patientIdentifierListener)
            .build()
        SDK98point6Internal.component_ = component
        val dependencies = SDK98point6Internal.dependencies
        component.inject(dependencies)
        dependencies.sdkCallbackLogic.setClientListener(clientListener)
        dependencies.sdkCallbackLogic.start()
    }
}
