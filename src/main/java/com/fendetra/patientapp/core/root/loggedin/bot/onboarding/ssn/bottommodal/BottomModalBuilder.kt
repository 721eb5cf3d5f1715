/*
 * Assembles the bottom modal unit: build inflates the view, creates a fresh interactor and passes
 * both, with the parent's listener and the caller's config, to a Dagger component whose only
 * exposed product is the router. The view is bound as the presenter. The scoped router provider
 * joins view, interactor and component, so one component yields one router.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

class BottomModalBuilder(
    dependency: ParentComponent
) : ViewBuilder<BottomModalView, BottomModalRouter, BottomModalBuilder.ParentComponent>(
    dependency
) {

    fun build(
        parentViewGroup: ViewGroup,
        modalConfig: BottomModalInteractor.BottomModalConfig
    ): BottomModalRouter {
        // createView calls inflateView below, so the view exists before the component is built and
        // can be bound as an instance.
        val view = createView(parentViewGroup)
        val interactor = BottomModalInteractor()
        // The parent component and each @BindsInstance value are required, and Dagger's build
        // throws IllegalStateException if one of them is missing.
        val component = DaggerBottomModalBuilder_Component.builder()
            .schedulersModule(SchedulersModule())
            .parentComponent(dependency)
            .interactor(interactor)
            .view(view)
            .bottomModalConfig(modalConfig)
            .build()
        return component.router()
    }

    interface ParentComponent {
        /**
         * Comes from the parent; the interactor receives it by injection and reports every click
         * and back press to it.
         */
        val bottomModalListener: BottomModalInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        // The view serves as the interactor's presenter
        @Binds
        internal abstract fun presenter(view: BottomModalView): BottomModalInteractor.BottomModalPresenter

        @dagger.Module
        companion object {

            /**
             * Scoped, so within one component every request for the router returns the same
             * instance.
             */
            @BottomModalScope
            @Provides
            internal fun router(
                component: Component,
                view: BottomModalView,
                interactor: BottomModalInteractor
            ): BottomModalRouter {
                return BottomModalRouter(
                    view,
                    interactor,
                    component
                )
            }
        }
    }

    @dagger.Component(
        modules = [
            Module::class,
            SchedulersModule::class
        ],
        dependencies = [
            ParentComponent::class
        ]
    )
    @BottomModalScope
    interface Component : InteractorBaseComponent<BottomModalInteractor> {

        fun router(): BottomModalRouter

        @dagger.Component.Builder
        interface Builder {

            @BindsInstance
            fun interactor(interactor: BottomModalInteractor): Builder

            @BindsInstance
            fun view(view: BottomModalView): Builder

            @BindsInstance
            fun bottomModalConfig(config: BottomModalInteractor.BottomModalConfig): Builder

            fun schedulersModule(module: SchedulersModule): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BottomModalView {
        // With attachToRoot false the parent only supplies layout params, and the cast throws
        // ClassCastException unless the layout's root is a BottomModalView.
        return inflater.inflate(R.layout._986c_bottom_modal, parentViewGroup, false) as BottomModalView
    }
}
