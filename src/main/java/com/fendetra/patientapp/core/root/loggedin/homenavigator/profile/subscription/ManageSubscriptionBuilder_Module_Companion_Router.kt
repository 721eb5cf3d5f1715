/*
 * Factory that assembles ManageSubscriptionRouter from the component, view, interactor and
 * activity providers. The same component instance goes to the router and serves as the dependency
 * for all three child builders, which works because Component extends each child's
 * ParentComponent.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.app.Activity

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history.PurchaseHistoryBuilder

import dagger.internal.Factory

import javax.inject.Provider

class `ManageSubscriptionBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<ManageSubscriptionBuilder.Component>,
  val viewProvider: Provider<ManageSubscriptionView>,
  val interactorProvider: Provider<ManageSubscriptionInteractor>,
  val activityProvider: Provider<Activity>
) : Factory<Any> {
  override fun get(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    val activity = activityProvider.get()
    // The container is looked up in the activity's layout, not in this screen's view, so child
    // views land in root_view_content; findViewById returns null if that id is absent.
    return ManageSubscriptionRouter(
        view,
        interactor,
        component,
        PurchaseHistoryBuilder(component),
        UpdateCardWrapperBuilder(component),
        BotBuilder(component),
        activity.findViewById<StackLayout>(R.id.root_view_content))
  }
}
