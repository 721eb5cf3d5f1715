/*
 * Binds the address collection view, interactor and component through ViewRouter, adding no
 * routing of its own.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import com.uber.rib.core.ViewRouter

class AddressCollectionRouter(
        view: AddressCollectionView,
        interactor: AddressCollectionInteractor,
        component: AddressCollectionBuilder.Component) : ViewRouter<AddressCollectionView, AddressCollectionInteractor>(view, interactor, component)
