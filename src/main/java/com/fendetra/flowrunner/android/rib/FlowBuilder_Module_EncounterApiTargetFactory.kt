/*
 * Dagger factory that supplies the EncounterApiTarget from FlowBuilder.Module, asking the module
 * again on every get.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget

import dagger.internal.Factory

import java.util.Objects

class FlowBuilder_Module_EncounterApiTargetFactory:
    Factory<EncounterApiTarget> {
  val `module`: FlowBuilder.Module

  constructor(`module`: FlowBuilder.Module) {
    this.`module` = `module`
  }

  /**
   * Passes the app's encounter API through from the module.
   */
  override fun get(): EncounterApiTarget {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of passing null on.
    return Objects.requireNonNull(
        `module`.encounterApiTarget(), "Cannot return null from a non-@Nullable @Provides method"
    )
  }
}
