/*
 * Builds the home navigator of the logged-in area. build() inflates the view, creates a new
 * interactor and hands both, with the parent dependency, to the Dagger component, whose router
 * provider wires in one builder per child screen. The component also serves as the ParentComponent
 * of every child builder, so anything a child asks of its parent must be exposed by this
 * component, largely through the providers in Module. The listener providers build inner objects
 * of the interactor bound into the component, so the children report back to that one instance.
 */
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
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.impl.VisitHistoryServiceImpl
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class HomeNavigatorBuilder(dependency: ParentComponent) :
    ViewBuilder<HomeNavigatorView, HomeNavigatorRouter, HomeNavigatorBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [HomeNavigatorRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): HomeNavigatorRouter {
        val view = createView(parentViewGroup)
        // A new interactor is made on each build. The listener providers below wrap this same
        // instance.
        val interactor = HomeNavigatorInteractor()
        return DaggerHomeNavigatorBuilder_Component(dependency, view, interactor).homeNavigatorRouter()
    }

    /**
     * attachToRoot is false: the view is only created here and is attached later by whoever owns
     * the router. The cast throws if the layout's root is another type.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): HomeNavigatorView =
        inflater.inflate(R.layout._986c_home_navigator_view_new, parentViewGroup, false) as HomeNavigatorView

    /**
     * Because this component extends every child's ParentComponent, the same object can be passed
     * to each child builder in router(). Adding a child screen means adding its ParentComponent
     * here as well.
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
        FlowBuilder.ParentComponent {
        /**
         * The Module's router provider is what satisfies this method.
         */
        fun homeNavigatorRouter(): HomeNavigatorRouter
    }

    /**
     * The router with a builder for each child, all of them taking this component as parent, and
     * the listeners the children report to.
     */
    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            /**
             * Each call creates new child builders, all sharing this component. The arguments are
             * positional, so their order must match the HomeNavigatorRouter constructor.
             */
            @JvmStatic
            @Provides
            fun router(component: Component, view: HomeNavigatorView, interactor: HomeNavigatorInteractor): HomeNavigatorRouter =
                HomeNavigatorRouter(
                    view,
                    interactor,
                    component,
                    HomeTabsBuilder(component),
                    BannerBuilder(component),
                    ChromeCustomTabBuilder(component),
                    RequestCareBuilder(component),
                    VisitHistoryBuilder(component),
                    ProfileMenuBuilder(component),
                    SettingsBuilder(component),
                    ChatFlowBuilder(component),
                    ManageSubscriptionBuilder(component),
                    FlowBuilder(component)
                )

            /**
             * The listener is an inner-class instance of the interactor, so the child's callbacks
             * act on that interactor's state. The two providers below follow the same pattern.
             */
            @JvmStatic
            @Provides
            fun manageSubscriptionListener(interactor: HomeNavigatorInteractor) = interactor.ManageSubscriptionListener()

            @JvmStatic
            @Provides
            fun requestCareListener(interactor: HomeNavigatorInteractor) = interactor.RequestCareListener()

            @JvmStatic
            @Provides
            fun visitHistoryListener(interactor: HomeNavigatorInteractor) = interactor.VisitHistoryListener()

            /**
             * The return type is declared as VisitHistoryServiceImpl, so Dagger binds the concrete
             * class, and consumers must request that type to receive it.
             */
            @JvmStatic
            @Provides
            fun visitHistoryService(
                featureFlagService: FeatureFlagService,
                paymentService: PaymentService,
                visitSummaryService: VisitSummaryService
            ): VisitHistoryServiceImpl = VisitHistoryServiceImpl(featureFlagService, paymentService, visitSummaryService)
        }
    }

    /**
     * Empty, so the parent is asked for nothing through this interface.
     */
    interface ParentComponent
}
