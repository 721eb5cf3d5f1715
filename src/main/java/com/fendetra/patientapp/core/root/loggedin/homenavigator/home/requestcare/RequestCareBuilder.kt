/*
 * Assembles the request-care screen: build inflates the view, creates a fresh interactor and hands
 * both, with the parent dependency, to a Dagger component whose module turns them into a
 * RequestCareRouter. The module binds the view as the interactor's presenter. It gives the router
 * builders for the check-in flow and the lab results modal, and those builders use this same
 * component as their parent. It also supplies those children with listeners made from this
 * screen's interactor. Each build call yields a new view, interactor and component.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal.LabResultsModalBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal.LabResultsModalInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

class RequestCareBuilder(dependency: ParentComponent) : ViewBuilder<RequestCareView, RequestCareRouter, RequestCareBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [RequestCareRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): RequestCareRouter {
        // createView passes inflation on to inflateView below.
        val view = createView(parentViewGroup)
        val interactor = RequestCareInteractor()
        // View and interactor are bound as instances, so the router, the presenter binding and the
        // child listeners all get these exact objects.
        val component = DaggerRequestCareBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .build()
        return component.requestCareRouter()
    }

    /**
     * attachToRoot is false, so the view comes back unattached; the cast fails at runtime if the
     * layout's root is not a RequestCareView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RequestCareView {
        return inflater.inflate(R.layout._986c_request_care, parentViewGroup, false) as RequestCareView
    }

    interface ParentComponent {
        fun getRequestCareListener(): RequestCareInteractor.Listener
    }

    /**
     * The component doubles as the parent component of both child builders, which is how those
     * builders get their dependencies.
     */
    @dagger.Component(modules = [RequestCareBuilder.Module::class], dependencies = [RequestCareBuilder.ParentComponent::class])
    interface Component : InteractorBaseComponent<RequestCareInteractor>, CheckInFlowBuilder.ParentComponent, LabResultsModalBuilder.ParentComponent {
        fun requestCareRouter(): RequestCareRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun view(view: RequestCareView): Builder
            @BindsInstance
            fun interactor(interactor: RequestCareInteractor): Builder
            fun parentComponent(parentComponent: ParentComponent): Builder
            fun build(): Component
        }
    }

    @dagger.Module
    abstract class Module {

        /**
         * The interactor drives the view only through its presenter interface.
         */
        @Binds
        internal abstract fun requestCarePresenter(view: RequestCareView): RequestCareInteractor.RequestCarePresenter

        @dagger.Module
        companion object {

            @JvmStatic
            @Provides
            internal fun router(
                component: Component,
                view: RequestCareView,
                interactor: RequestCareInteractor,
                activity: Activity
            ): RequestCareRouter {
                // The check-in flow is later added to this container rather than to this screen's
                // view; if the id is missing the lookup yields null, which the router's non-null
                // fullScreenView parameter rejects.
                val rootViewGroup = activity.findViewById<StackLayout>(R.id.root_view_content)
                return RequestCareRouter(view, interactor, component, CheckInFlowBuilder(component), LabResultsModalBuilder(component), rootViewGroup)
            }

            @JvmStatic
            @Provides
            internal fun loggerTag(): String {
                return RequestCareInteractor::class.java.simpleName
            }

            @JvmStatic
            @Provides
            internal fun checkInFlowListener(interactor: RequestCareInteractor): CheckInFlowInteractor.Listener {
                return interactor.CheckInFlowListener()
            }

            @JvmStatic
            @Provides
            internal fun labResultsModalListener(interactor: RequestCareInteractor): LabResultsModalInteractor.Listener {
                return interactor.LabResultsModalListener()
            }
        }
    }
}
