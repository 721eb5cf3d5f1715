package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.flowrunner.android.rib.FlowBuilder
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.ChatFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.HomeTabsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu.ProfileMenuBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.VisitHistoryBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class HomeNavigatorBuilder(dependency: ParentComponent) :
    ViewBuilder<HomeNavigatorView, HomeNavigatorRouter, HomeNavigatorBuilder.ParentComponent>(dependency) {

    /**
     * Inflated without attaching, so the parent adds it. The layout root must be a
     * HomeNavigatorView or the cast throws.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): HomeNavigatorView =
        inflater.inflate(R.layout._986c_home_navigator_view_new, parentViewGroup, false) as HomeNavigatorView

    /**
     * Extends each child builder's ParentComponent so this component can be passed straight in as
     * their dependency. Everything those children declare must be provided here.
     */
    interface Component : InteractorBaseComponent<HomeNavigatorInteractor>,
        HomeTabsBuilder.ParentComponent,
        BannerBuilder.ParentComponent,
        ChromeCustomTabBuilder.ParentComponent,
        VisitHistoryBuilder.ParentComponent,
        ProfileMenuBuilder.ParentComponent,
        SettingsBuilder.ParentComponent,
        ChatFlowBuilder.ParentComponent,
        RequestCareBuilder.ParentComponent,
        ManageSubscriptionBuilder.ParentComponent,
        FlowBuilder.ParentComponent

    /**
     * Empty, so this builder asks nothing of its parent.
     */
    interface ParentComponent
}
