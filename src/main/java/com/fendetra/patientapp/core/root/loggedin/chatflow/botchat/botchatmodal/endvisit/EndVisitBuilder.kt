/*
 * Assembles the end-visit screen: it inflates the view from its layout, creates the interactor,
 * and hands both, with the parent's dependencies, to a Dagger component that binds the view as the
 * presenter and creates the router. Callers use build, which returns a router that holds this view
 * and this interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

class EndVisitBuilder(
    dependency: ParentComponent
) : ViewBuilder<EndVisitView, EndVisitRouter, EndVisitBuilder.ParentComponent>(dependency) {

    /**
     * Inflates without attaching to the parent, so the caller attaches it later; the cast needs
     * the layout's root element to be an EndVisitView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): EndVisitView {
        return inflater.inflate(R.layout._986c_end_visit, parentViewGroup, false) as EndVisitView
    }

    fun build(parentViewGroup: ViewGroup): EndVisitRouter {
        val view = createView(parentViewGroup)
        // Created here and bound into the component as an instance, so the router and the injected
        // members share this one object.
        val interactor = EndVisitInteractor()
        val component = DaggerEndVisitBuilder_Component.builder()
            .parentComponent(dependency)
            .interactor(interactor)
            .view(view)
            .build()
        return component.endVisitRouter()
    }

    interface ParentComponent {

        /**
         * Source of the Listener injected into the interactor, which calls it when the user
         * chooses to stay or presses back.
         */
        val endVisitListener: EndVisitInteractor.Listener
    }

    @EndVisitScope
    @dagger.Component(
        dependencies = [ParentComponent::class],
        modules = [
            EndVisitBuilder.Module::class,
            SchedulersModule::class
        ])
    interface Component : InteractorBaseComponent<EndVisitInteractor> {

        fun endVisitRouter(): EndVisitRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: EndVisitInteractor): Builder
            @BindsInstance
            fun view(view: EndVisitView): Builder

            fun parentComponent(component: ParentComponent): Builder
            fun build(): EndVisitBuilder.Component
        }
    }

    @dagger.Module
    interface Module
    {
        // The view itself serves as the presenter, because it implements EndVisitPresenter.
        @Binds
        @EndVisitScope
        fun presenter(view: EndVisitView): EndVisitInteractor.EndVisitPresenter

        @dagger.Module
        companion object {
            @Provides
            @JvmStatic
            @EndVisitScope
            fun router(
                component: Component,
                view: EndVisitView,
                interactor: EndVisitInteractor
            ): EndVisitRouter {
                return EndVisitRouter(view, interactor, component)
            }
        }
    }
}
