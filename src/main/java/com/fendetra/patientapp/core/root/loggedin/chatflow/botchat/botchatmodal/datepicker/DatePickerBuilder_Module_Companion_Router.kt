/*
 * Dagger factory whose get pulls the component, view and interactor from their providers and
 * passes them to the module's router method, making a new router on each call.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import dagger.internal.Factory
import javax.inject.Provider

class `DatePickerBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<DatePickerBuilder.Component>,
    val viewProvider: Provider<DatePickerView>,
    val interactorProvider: Provider<DatePickerInteractor>
) : Factory<DatePickerRouter> {
  override fun get(): DatePickerRouter {
    return DatePickerBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
