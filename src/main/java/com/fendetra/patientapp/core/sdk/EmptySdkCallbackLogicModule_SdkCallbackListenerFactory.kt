package com.fendetra.patientapp.core.sdk

import dagger.internal.Factory

/**
 * The app's graph reports no service availability: its callback logic is the no-op one.
 */
internal class EmptySdkCallbackLogicModule_SdkCallbackListenerFactory(
    private val module: EmptySdkCallbackLogicModule
) : Factory<SdkCallbackLogic> {
    override fun get(): SdkCallbackLogic = EmptySdkCallbackLogicImpl()

    companion object {
        @JvmStatic
        fun create(module: EmptySdkCallbackLogicModule): EmptySdkCallbackLogicModule_SdkCallbackListenerFactory =
            EmptySdkCallbackLogicModule_SdkCallbackListenerFactory(module)
    }
}
