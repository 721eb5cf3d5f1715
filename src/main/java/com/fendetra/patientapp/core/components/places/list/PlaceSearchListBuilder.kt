package com.fendetra.patientapp.core.components.places.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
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

    interface Component :
        InteractorBaseComponent<PlaceSearchListInteractor>

    // Inflated without attaching to the parent. The cast throws if the layout's root is not a
    // PlaceSearchListView.
    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ) = inflater
        .inflate(
            R.layout._986c_place_search_list,
            parentViewGroup,
            false
        ) as PlaceSearchListView

    // The parent must provide the listener that receives this list's events.
    interface ParentComponent {
        val placeSearchListListener: PlaceSearchListInteractor.Listener
    }
}
