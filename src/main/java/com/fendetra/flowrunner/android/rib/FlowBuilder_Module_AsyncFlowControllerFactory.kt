/*
 * Builds the AsyncFlowController that drives the flow. Each call takes the Job and the
 * FlowInteractor from their providers. It pairs them with a runner configuration that names the
 * Android patient client and the environment set in BuildConfig.
 */
package com.fendetra.flowrunner.android.rib

import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowrunner.android.BuildConfig
import com.fendetra.flowrunner.mobile.AsyncFlowController
import com.fendetra.flowschema.models.FlowRunner

import dagger.internal.Factory

import javax.inject.Provider

import kotlinx.coroutines.Job

class FlowBuilder_Module_AsyncFlowControllerFactory:
    Factory<AsyncFlowController> {
  val `module`: FlowBuilder.Module

  val jobProvider: Provider<Job>

  val interactorProvider: Provider<FlowInteractor>

  constructor(
    `module`: FlowBuilder.Module,
    jobProvider: Provider<Job>,
    interactorProvider: Provider<FlowInteractor>
  ) {
    this.`module` = `module`
    this.jobProvider = jobProvider
    this.interactorProvider = interactorProvider

  }

  override fun get(): AsyncFlowController {
    val job = jobProvider.get()
    val interactor = interactorProvider.get()
    // The configuration is rebuilt on every get, but its values are constant, so every controller
    // reports the same client and environment.
    val configuration = FlowRunnerConfiguration(
        FlowRunner.ANDROID_PATIENT_CLIENT, "2.680.0", BuildConfig.FLOW_RUNNER_ENVIRONMENT
    )
    // The interactor serves as both delegates, each through its own instance
    return AsyncFlowController(job, interactor.Delegate(), interactor.Delegate(), configuration)
  }
}
