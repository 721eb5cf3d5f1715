/*
 * Dagger factory that builds a fresh ConnectivityMonitor from the provided Context on every get
 * call.
 */
package com.fendetra.patientapp.core.root

import android.content.Context
import com.fendetra.patientapp.core.network.ConnectivityMonitor
import dagger.internal.Factory
import javax.inject.Provider

class `RootBuilder_Module_Companion_ConnectivityMonitor$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<@JvmSuppressWildcards Context>
) : Factory<ConnectivityMonitor> {
  /**
   * The Context provider is read once per call.
   */
  override fun get(): ConnectivityMonitor = RootBuilder.Module.connectivityMonitor(contextProvider.get())
}
