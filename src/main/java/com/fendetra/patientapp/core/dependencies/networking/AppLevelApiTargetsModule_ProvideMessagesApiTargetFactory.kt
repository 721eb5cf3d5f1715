/*
 * Dagger Factory that delays building the messages API target until get is called. It then pulls a
 * Retrofit from the stored provider and passes it to
 * AppLevelApiTargetsModule.provideMessagesApiTarget.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.redux.api.target.MessagesApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class AppLevelApiTargetsModule_ProvideMessagesApiTargetFactory(module: AppLevelApiTargetsModule?, retrofitProvider: Provider<Retrofit>) : Factory<MessagesApiTarget> {
    @JvmField val retrofitProvider: Provider<Retrofit> = retrofitProvider
    @JvmField val module: AppLevelApiTargetsModule? = module

    override fun get(): MessagesApiTarget {
        // A null module passes construction and create but fails here with NullPointerException
        // from the !! operator.
        val instance = module!!.provideMessagesApiTarget(retrofitProvider.get())
        return instance
    }

    companion object {
        @JvmStatic
        fun create(
            module: AppLevelApiTargetsModule?,
            retrofitProvider: Provider<Retrofit>
        ): AppLevelApiTargetsModule_ProvideMessagesApiTargetFactory = AppLevelApiTargetsModule_ProvideMessagesApiTargetFactory(module, retrofitProvider)
    }
}
