/*
 * Factory that resolves a Context and returns AnalyticsServiceModule.extendedInfo(context) through
 * the static analyticsExtendedInfo helper.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context

import com.fendetra.patientapp.core.metrics.ExtendedInfo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AnalyticsServiceModule_ExtendedInfoFactory(
        val module: AnalyticsServiceModule,
        val contextProvider: Provider<Context>
) : Factory<ExtendedInfo> {
    override fun `get`(): ExtendedInfo = analyticsExtendedInfo(module, contextProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AnalyticsServiceModule,
            contextProvider: Provider<Context>
        ): AnalyticsServiceModule_ExtendedInfoFactory = AnalyticsServiceModule_ExtendedInfoFactory(module, contextProvider)

        // checkNotNullFromProvides throws if the module method returns null, so a null
        // ExtendedInfo fails here instead of reaching a consumer.
        fun analyticsExtendedInfo(instance: AnalyticsServiceModule, context: Context): ExtendedInfo =
                Preconditions.checkNotNullFromProvides(instance.extendedInfo(context))
    }
}
