package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the GenderIdentity screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerGenderIdentityBuilder_Component(
    private val parentComponent: GenderIdentityBuilder.ParentComponent,
    private val view: GenderIdentityView,
    private val interactor: GenderIdentityInteractor,
) : GenderIdentityBuilder.Component {

    private val router: GenderIdentityRouter by lazy { GenderIdentityRouter(view, interactor, this) }

    fun genderIdentityRouter(): GenderIdentityRouter = router

    override fun inject(interactor: GenderIdentityInteractor) {
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.genderIdentityListener
    }
}
