/*
 * Builds the place search list unit. It inflates the list view, creates a fresh interactor and
 * hands both to a Dagger component, along with the parent's dependencies and a place type. That
 * component then yields the router. The parent must supply a listener through ParentComponent.
 */
package com.fendetra.patientapp.core.components.places.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.PlaceType
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

@Suppress("unused")
class PlaceSearchListBuilder(
    dependency: ParentComponent
) : ViewBuilder<
        PlaceSearchListView,
        PlaceSearchListRouter,
        PlaceSearchListBuilder.ParentComponent
        >(dependency) {

    // DaggerPlaceSearchListBuilder_Component implements this interface, and its nested Builder
    // binds each runtime value before build() produces the graph.
    interface Component :
        InteractorBaseComponent<PlaceSearchListInteractor> {
        fun placeSearchListRouter(): PlaceSearchListRouter

        interface Builder {
            fun parentComponent(component: ParentComponent): Builder
            fun view(view: PlaceSearchListView): Builder
            fun interactor(interactor: PlaceSearchListInteractor): Builder
            fun placeType(placeType: PlaceType): Builder
            fun build(): Component
        }
    }

    /**
     * Each call inflates a new view and interactor under a new component.
     */
    fun build(parentViewGroup: ViewGroup, placeType: PlaceType): PlaceSearchListRouter {
        val view = createView(parentViewGroup)
        val interactor = PlaceSearchListInteractor()
        return DaggerPlaceSearchListBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .placeType(placeType)
            .build()
            .placeSearchListRouter()
    }

    // attachToRoot is false, so the parent group only supplies layout params; the cast throws at
    // runtime if the layout root is not a PlaceSearchListView.
    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ) = inflater
        .inflate(
            R.layout._986c_place_search_list,
            parentViewGroup,
            false
        ) as PlaceSearchListView

    // The only dependency the parent must expose is the listener that the list interactor reports
    // to.
    interface ParentComponent {
        val placeSearchListListener: PlaceSearchListInteractor.Listener
    }
}
