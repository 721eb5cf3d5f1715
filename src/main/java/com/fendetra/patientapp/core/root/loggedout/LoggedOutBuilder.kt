/*
 * Assembles the logged-out screen: build inflates the view, creates a fresh interactor and passes
 * both, with the parent dependency, to a Dagger component that yields the router. The module
 * supplies the router, its tour and login child builders, and the listeners and tour store those
 * children need.
 */
package com.fendetra.patientapp.core.root.loggedout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedout.login.LoginBuilder
import com.fendetra.patientapp.core.root.loggedout.tour.PersistentTourStore
import com.fendetra.patientapp.core.root.loggedout.tour.TourBuilder
import com.fendetra.patientapp.core.root.loggedout.tour.TourStore
import com.fendetra.patientapp.core.service.PersistenceService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.Provides

class LoggedOutBuilder(dependency: ParentComponent) :
    ViewBuilder<LoggedOutView, LoggedOutRouter, LoggedOutBuilder.ParentComponent>( dependency) {

    /**
     * Builds the LoggedOut RIB under [parentViewGroup] and returns its router.
     */
    fun build(parentViewGroup: ViewGroup): LoggedOutRouter {
        val view = createView(parentViewGroup)
        val interactor = LoggedOutInteractor()
        // Each call gets its own interactor and view; the component's router provider below joins
        // them.
        return DaggerLoggedOutBuilder_Component(dependency, interactor, view).loggedOutRouter()
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            /**
             * Child builders receive this component as their parent component.
             */
            @JvmStatic
            @Provides
            internal fun router(
                component: LoggedOutBuilder.Component,
                view: LoggedOutView,
                interactor: LoggedOutInteractor
            ): LoggedOutRouter =
                LoggedOutRouter(
                    view,
                    interactor,
                    component,
                    TourBuilder(component),
                    LoginBuilder(component)
                )

            /**
             * Both listeners are inner-class instances, so child callbacks act on this same
             * interactor.
             */
            @JvmStatic
            @Provides
            internal fun tourListener(interactor: LoggedOutInteractor): LoggedOutInteractor.TourListener =
                interactor.TourListener()

            /**
             * Tour state is kept through PersistenceService.
             */
            @JvmStatic
            @Provides
            internal fun tourStore(persistenceService: PersistenceService): TourStore =
                PersistentTourStore(persistenceService)

            @JvmStatic
            @Provides
            internal fun loginListener(interactor: LoggedOutInteractor): LoggedOutInteractor.LoginListener =
                interactor.LoginListener()
        }
    }

    /**
     * attachToRoot is false, so adding the view to the parent is left for later; a layout whose
     * root isn't a LoggedOutView makes the cast throw.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LoggedOutView =
        inflater.inflate(R.layout._986c_logged_out_view, parentViewGroup, false) as LoggedOutView

    interface ParentComponent {
        fun loggedOutListener(): LoggedOutInteractor.Listener
    }

    /**
     * Extending both child ParentComponents lets this component be passed to TourBuilder and
     * LoginBuilder.
     */
    interface Component :
        InteractorBaseComponent<LoggedOutInteractor>,
        TourBuilder.ParentComponent,
        LoginBuilder.ParentComponent {

        fun loggedOutRouter(): LoggedOutRouter
    }
}
