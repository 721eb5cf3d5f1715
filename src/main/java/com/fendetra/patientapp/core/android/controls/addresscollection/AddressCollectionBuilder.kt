package com.fendetra.patientapp.core.android.controls.addresscollection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class AddressCollectionBuilder(dependency: ParentComponent) : ViewBuilder<AddressCollectionView, AddressCollectionRouter, AddressCollectionBuilder.ParentComponent>(dependency) {

    /**
     * Bundled information/models required for generating address collection views, including
     * whether discrete view elements should be added or not such as the other language flag,
     * as well as text for elements such as the main title and subtitle text of the view.
     */
    data class AddressCollectionParams(val addressFormInput: AddressFormInput,
                                       val shouldCollectLanguage: Boolean,
                                       @param:StringRes val titleTextStringResId: Int,
                                       @param:StringRes val subtitleTextStringResId: Int)

    fun build(parentViewGroup: ViewGroup, params: AddressCollectionParams): AddressCollectionRouter {
        val view = createView(parentViewGroup)
        val interactor = AddressCollectionInteractor()
        interactor.addressFormInput = params.addressFormInput
        interactor.shouldCollectLanguage = params.shouldCollectLanguage
        interactor.titleTextStringResId = params.titleTextStringResId
        interactor.subtitleTextStringResId = params.subtitleTextStringResId
        return DaggerAddressCollectionBuilder_Component(dependency, view, interactor).addressCollectionRouter()
    }

    interface Component : InteractorBaseComponent<AddressCollectionInteractor>

    /**
     * The layout inflated by inflateView. Assign it before building to use another layout; its
     * root must be an AddressCollectionView.
     */
    var addressLayout: Int = R.layout._986c_legacy_address_collection

    /**
     * Supplies the listener that receives the finished address.
     */
    interface ParentComponent {
        val addressCollectionListener: AddressCollectionInteractor.Listener
    }

    /**
     * Given a view hierarchy of view and layout parameters, return a
     * [View] that will be added to the given parent [ViewGroup].
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AddressCollectionView {

        // attachToRoot is false, so the view is returned unattached for the caller to add. The
        // cast throws ClassCastException if the layout's root is another type.
        return inflater.inflate(addressLayout, parentViewGroup, false) as AddressCollectionView
    }
}
