/*
 * Dagger factory for the Stripe binding. Each get() reads the Context and EnvironmentConfig
 * providers and calls AddCardBuilder.Module.stripe. Because that function has no scope annotation,
 * every call builds a new Stripe instance.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import android.content.Context
import com.fendetra.patientapp.core.config.EnvironmentConfig
import dagger.internal.Factory
import javax.inject.Provider

internal class `AddCardBuilder_Module_Companion_Stripe$core_standardReleaseFactory`(
    private val contextProvider: Provider<Context>,
    private val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    val environmentConfig = environmentConfigProvider.get()
    return AddCardBuilder.Module.stripe(context, environmentConfig)
  }
}
