/*
 * Dagger Factory for PaymentOptionsRouter. Each get call pulls the component, view, interactor and
 * activity from their providers and builds a new router. The router gets an update-card builder
 * whose parent is the component, plus the activity's root content StackLayout.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import android.app.Activity
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `PaymentOptionsBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    val componentProvider: Provider<PaymentOptionsBuilder.Component>,
    val viewProvider: Provider<PaymentOptionsView>,
    val interactorProvider: Provider<PaymentOptionsInteractor>,
    val activityProvider: Provider<Activity>
) : Factory<PaymentOptionsRouter> {
  override fun get(): PaymentOptionsRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    val activity = activityProvider.get()
    // The StackLayout is looked up in the activity's current layout at get time, so this view must
    // be present by then.
    return PaymentOptionsRouter(view, interactor, component, UpdateCardWrapperBuilder(component),
        activity.findViewById<StackLayout>(R.id.root_view_content))
  }
}
