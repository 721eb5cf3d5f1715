/*
 * Assembles the place search form screen. The builder inflates the form view and creates a new
 * interactor. It passes both to a Dagger component, together with the parent dependency, the
 * optional place and its type. The component's module then joins the component, view and
 * interactor into the router that build returns.
 */
package com.fendetra.patientapp.core.components.places.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class PlaceSearchFormBuilder(
    dependency: ParentComponent
) : ViewBuilder<PlaceSearchFormView, PlaceSearchFormRouter, PlaceSearchFormBuilder.ParentComponent>(dependency) {

    /**
     * These are the requirements the parent must satisfy. The listener is the only dependency that
     * reaches this form from outside.
     */
    interface ParentComponent {
        val placeSearchFormListener: PlaceSearchFormInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            /**
             * The router receives the same component, view and interactor that seeded the
             * component, so all three belong to one graph.
             */
            @Provides
            internal fun router(component: Component, view: PlaceSearchFormView, interactor: PlaceSearchFormInteractor): PlaceSearchFormRouter {
                return PlaceSearchFormRouter(view, interactor, component)
            }
        }
    }

    interface Component : InteractorBaseComponent<PlaceSearchFormInteractor> {
        fun placeSearchFormRouter(): PlaceSearchFormRouter

        interface Builder {
            fun parentComponent(component: ParentComponent): Builder
            fun view(view: PlaceSearchFormView): Builder
            fun interactor(interactor: PlaceSearchFormInteractor): Builder
            /**
             * A null place is accepted here, matching the nullable argument of build.
             */
            fun place(place: Place?): Builder
            fun placeType(placeType: PlaceType): Builder
            fun build(): Component
        }
    }

    /**
     * Each call inflates a new view and interactor under a new component.
     */
    fun build(parentViewGroup: ViewGroup, place: Place?, placeType: PlaceType): PlaceSearchFormRouter {
        // createView comes from ViewBuilder and ends in inflateView below.
        val view = createView(parentViewGroup)
        val interactor = PlaceSearchFormInteractor()
        return DaggerPlaceSearchFormBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .place(place)
            .placeType(placeType)
            .build()
            .placeSearchFormRouter()
    }

    /**
     * The non-null cast throws unless the layout's root element is a PlaceSearchFormView. Because
     * attachToRoot is false, the view comes back detached, and parentViewGroup only supplies
     * layout params.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchFormView? =
        inflater.inflate(R.layout._986c_place_search_form, parentViewGroup, false) as PlaceSearchFormView
}
