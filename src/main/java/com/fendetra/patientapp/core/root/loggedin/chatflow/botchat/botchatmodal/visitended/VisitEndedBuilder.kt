/*
 * Builds the visit-ended screen. build inflates the view, creates a new interactor and passes
 * both, with the caller's view model and the parent dependency, to a generated Dagger component.
 * The component returns the router. Inside that component the view is also bound as the
 * interactor's presenter. The parent component must provide the listener that the interactor calls
 * when the user leaves.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class VisitEndedBuilder(
    dependency: ParentComponent,
) : ViewBuilder<VisitEndedView, VisitEndedRouter, VisitEndedBuilder.ParentComponent>(dependency) {

    interface ParentComponent {

        val visitEndedListener: VisitEndedInteractor.Listener
    }


    fun build(parentViewGroup: ViewGroup, viewModel: VisitEndedViewModel): VisitEndedRouter {
        val view = createView(parentViewGroup)
        val interactor = VisitEndedInteractor()
        // Each build call makes a new interactor and view, so separate builds never share screen
        // state.
        return DaggerVisitEndedBuilder_Component(dependency, view, interactor, viewModel).visitEndedRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VisitEndedView {
        // attachToRoot is false, so the router does the attaching. The cast expects the layout's
        // root element to be a VisitEndedView.
        return inflater.inflate(
            R.layout._986c_visit_ended,
            parentViewGroup, false
        ) as VisitEndedView
    }

    @dagger.Module
    internal abstract class Module {

        @dagger.Module
        companion object {

            @VisitEndedScope
            @dagger.Provides
            internal fun presenter(visitEndedView: VisitEndedView): VisitEndedInteractor.VisitEndedPresenter {
                // The view implements the presenter interface itself, so the same instance serves
                // both roles.
                return visitEndedView
            }

            @VisitEndedScope
            @dagger.Provides
            internal fun router(
                component: Component,
                view: VisitEndedView,
                interactor: VisitEndedInteractor,
            ): VisitEndedRouter {
                // The router gets the scoped component so the framework can inject into the
                // interactor.
                return VisitEndedRouter(view, interactor, component)
            }
        }
    }

    @VisitEndedScope
    @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<VisitEndedInteractor> {
        fun visitEndedRouter(): VisitEndedRouter
    }
}
