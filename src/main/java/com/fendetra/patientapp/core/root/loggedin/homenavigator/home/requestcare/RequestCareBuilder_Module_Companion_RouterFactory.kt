/*
 * Builds a RequestCareRouter on each get by pulling the component, view, interactor and activity
 * from their providers, in that order, and passing them to the module's router method; a null
 * result throws.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class `RequestCareBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<RequestCareBuilder.Component>,
  val viewProvider: Provider<RequestCareView>,
  val interactorProvider: Provider<RequestCareInteractor>,
  val activityProvider: Provider<Activity>
) : Factory<RequestCareRouter> {
  override fun get(): RequestCareRouter = RequestCareBuilder.Module.router(
      componentProvider.get(),
      viewProvider.get(),
      interactorProvider.get(),
      activityProvider.get()
  )!!
}
