/*
 * Wires up the tour screen. build inflates the view, creates the interactor and hands both to the
 * DI component, together with the parent dependency and the optional partner. The component's
 * module provides the router and a persistence-backed tour store, while TourPageModule supplies
 * the page list. The parent must expose the listener that the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.fendetra.patientapp.core.service.PersistenceService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.BindsInstance

class TourBuilder(dependency: ParentComponent) :
    ViewBuilder<TourView, TourRouter, TourBuilder.ParentComponent>(dependency) {

    /**
     * Builds the Tour RIB under [parentViewGroup]; [partner] adds its page in front of the tour.
     */
    fun build(parentViewGroup: ViewGroup, partner: ExpeditedOnboardingPartnerProvider.Partner?): TourRouter {
        val view = createView(parentViewGroup)
        val interactor = TourInteractor()
        // The partner, which may be null, is passed into the component, where TourPageModule reads
        // it to decide whether to add the partner page.
        return DaggerTourBuilder_Component(dependency, interactor, view, partner).tourRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TourView {
        // attachToRoot is false, so the parent keeps control of attaching the view; the cast fails
        // if the layout root is not a TourView.
        return inflater.inflate(R.layout._986c_tour_view, parentViewGroup, false) as TourView
    }

    @dagger.Module
    internal abstract class Module {

        @dagger.Module
        companion object {

            @TourScope
            @dagger.Provides
            internal fun router(component: Component, view: TourView, interactor: TourInteractor) = TourRouter(
                view, interactor, component
            )

            /**
             * This provider and the router are both TourScope, so one store instance is shared
             * within a single component.
             */
            @TourScope
            @dagger.Provides
            internal fun tourStore(persistenceService: PersistenceService): TourStore =
                    PersistentTourStore(persistenceService)
        }
    }

    @TourScope
    @dagger.Subcomponent(modules = [(Module::class), (TourPageModule::class)])
    interface Component : InteractorBaseComponent<TourInteractor> {
        fun tourRouter(): TourRouter

        @dagger.Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: TourInteractor): Builder

            @BindsInstance
            fun view(view: TourView): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component

        }
    }

    interface ParentComponent {

        fun listener(): TourInteractor.Listener
    }

}
