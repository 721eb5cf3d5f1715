/*
 * Builds the ProfileSetup screen's component, pairing a lazily made router with an inject that
 * fills the interactor. inject sets the view as presenter, the parent's listener, a main-thread
 * scheduler, a logger tagged with ProfileSetupInteractor's simple name, and the analytics and
 * check-in services from the app component.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.AppModule_Companion_LoggerFactory
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.Interactor_MembersInjector

/**
 * Wires the ProfileSetup screen: the view is the presenter, the listener comes from the check-in flow,
 * the services from the app component.
 */
class DaggerProfileSetupBuilder_Component(
    private val parentComponent: ProfileSetupBuilder.ParentComponent,
    private val view: ProfileSetupView,
    private val interactor: ProfileSetupInteractor,
) : ProfileSetupBuilder.Component {

    /**
     * Made with this component on the first profileSetupRouter call; later calls return the same
     * router.
     */
    private val router: ProfileSetupRouter by lazy { ProfileSetupRouter(view, interactor, this) }

    fun profileSetupRouter(): ProfileSetupRouter = router

    override fun inject(interactor: ProfileSetupInteractor) {
        // Read once per inject call, so both services come from the same component instance.
        val app = SDK98point6Internal.component
        Interactor_MembersInjector.injectPresenter(interactor, view)
        interactor.presenter = view
        interactor.listener = parentComponent.profileSetupListener
        interactor.analyticsService = app.analyticsService()
        interactor.mainThreadScheduler = SchedulersModule().mainThreadScheduler()
        // The simple class name becomes the logger tag.
        interactor.logger = AppModule_Companion_LoggerFactory.logger(ProfileSetupInteractor::class.java.simpleName)
        interactor.checkInService = app.checkInService()
    }
}
