/*
 * Factory exposing the OpenTok session builder as an OpenTokSessionBuilder. get() resolves the
 * EnvironmentConfig and calls OpenTokModule.provideOpenTokSessionBuilder, then returns its
 * DefaultOpenTokSessionBuilder through the interface type.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSessionBuilder
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.service.impl.opentok.DefaultOpenTokSessionBuilder

import dagger.internal.Factory

import javax.inject.Provider

class OpenTokModule_ProvideOpenTokSessionBuilderFactory(
  val module: OpenTokModule,
  val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<OpenTokSessionBuilder> {
  override fun get(): OpenTokSessionBuilder {
    // Nothing is cached, so each call builds a new session builder from the current config.
    return module.provideOpenTokSessionBuilder(environmentConfigProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: OpenTokModule,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): OpenTokModule_ProvideOpenTokSessionBuilderFactory = OpenTokModule_ProvideOpenTokSessionBuilderFactory(module, environmentConfigProvider)
  }
}
