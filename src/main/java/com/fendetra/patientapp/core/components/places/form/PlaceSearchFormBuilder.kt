package com.fendetra.patientapp.core.components.places.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class PlaceSearchFormBuilder(
    dependency: ParentComponent
) : ViewBuilder<PlaceSearchFormView, PlaceSearchFormRouter, PlaceSearchFormBuilder.ParentComponent>(dependency) {

    /**
     * The parent must supply the listener this screen reports to.
     */
    interface ParentComponent {
        val placeSearchFormListener: PlaceSearchFormInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @Provides
            internal fun router(component: Component, view: PlaceSearchFormView, interactor: PlaceSearchFormInteractor): PlaceSearchFormRouter {
                return PlaceSearchFormRouter(view, interactor, component)
            }
        }
    }

    interface Component : InteractorBaseComponent<PlaceSearchFormInteractor>

    /**
     * The view is not attached here (attachToRoot is false); the caller attaches it. The cast
     * throws if the layout's root is not a PlaceSearchFormView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchFormView? =
        inflater.inflate(R.layout._986c_place_search_form, parentViewGroup, false) as PlaceSearchFormView
}
