/*
 * Dagger component for the address collection form, built directly from the parent component, the
 * view and the interactor. A double-checked provider creates the router once, on first use, from
 * instance providers of the component, view and interactor. inject sets each of the interactor's
 * dependencies by hand.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the address collection form: the view is the presenter, the listener comes from the
 * parent, the keyboard service from the activity.
 */
class DaggerAddressCollectionBuilder_Component(
    private val parentComponent: AddressCollectionBuilder.ParentComponent,
    private val view: AddressCollectionView,
    interactorArg: AddressCollectionInteractor,
) : AddressCollectionBuilder.Component {

    private val routerProvider: Provider<AddressCollectionRouter> = DoubleCheck.provider(
        `AddressCollectionBuilder_Module_Companion_Router$core_standardReleaseFactory`(
            InstanceFactory.create<AddressCollectionBuilder.Component>(this), InstanceFactory.create(view),
            InstanceFactory.create(interactorArg)))

    fun addressCollectionRouter(): AddressCollectionRouter = routerProvider.get()

    override fun inject(interactor: AddressCollectionInteractor) {
        // The view is set as the presenter twice, through the RIB members injector and directly,
        // and it is the same object both times.
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.addressCollectionListener
        // Each inject call creates a new SchedulersModule and a new KeyboardService; nothing is
        // shared between calls.
        interactor.mainThreadScheduler = SchedulersModule().mainThreadScheduler()
        interactor.keyboardService = KeyboardService(ActivityModule().activity)
    }
}
