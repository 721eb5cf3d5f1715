/*
 * Builds the check-in coroutine scope from the provided Job, Dispatchers.Main.immediate and a
 * "CheckIn" name, so cancelling that Job cancels every coroutine launched in it.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CheckInFlowBuilder_Module_Companion_ScopeFactory(@JvmField val jobProvider:
    Provider<Job>) : Factory<CoroutineScope> {
  override fun get(): CoroutineScope {
    val job: Job = jobProvider.get()
    return CoroutineScope(job + Dispatchers.Main.immediate + CoroutineName("CheckIn"))
  }
}
