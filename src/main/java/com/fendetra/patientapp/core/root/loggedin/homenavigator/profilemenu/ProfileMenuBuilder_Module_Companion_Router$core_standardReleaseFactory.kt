/*
 * Assembles the profile menu router. get() takes the component, view, interactor and activity from
 * their providers, and builds the manage subscription, care preferences and personal information
 * builders with the component as their parent dependency. It then passes all of them to
 * ProfileMenuRouter. The router also gets the activity's StackLayout with id root_view_content,
 * which is null if that view is not yet in the activity's hierarchy when get() runs.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import android.app.Activity
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `ProfileMenuBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider: Provider<ProfileMenuBuilder.Component>, viewProvider: Provider<ProfileMenuView>, interactorProvider: Provider<ProfileMenuInteractor>, activityProvider: Provider<Activity>) : Factory<ProfileMenuRouter>
{
    @JvmField
    val componentProvider: Provider<ProfileMenuBuilder.Component>
    @JvmField
    val viewProvider: Provider<ProfileMenuView>
    @JvmField
    val interactorProvider: Provider<ProfileMenuInteractor>
    @JvmField
    val activityProvider: Provider<Activity>

    override fun get(): ProfileMenuRouter
    {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        val activity = activityProvider.get()
        // Child builders are created anew on each get() instead of coming from providers.
        val subBuilder = ManageSubscriptionBuilder(component)
        val cpBuilder = CarePreferencesBuilder(component)
        val piBuilder = PersonalInformationBuilder(component)

        return ProfileMenuRouter(view, interactor, component, subBuilder, cpBuilder, piBuilder,
            activity.findViewById<StackLayout>(R.id.root_view_content)
        )
    }

    init
    {
        this.componentProvider = componentProvider
        this.viewProvider = viewProvider
        this.interactorProvider = interactorProvider
        this.activityProvider = activityProvider
    }
}
