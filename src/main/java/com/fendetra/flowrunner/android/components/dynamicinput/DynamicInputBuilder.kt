package com.fendetra.flowrunner.android.components.dynamicinput

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.flowrunner.mobile.Inputs
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.BindsInstance
import dagger.Provides

class DynamicInputBuilder(dependencies: ParentComponent) :
    ViewBuilder<DynamicInputView, DynamicInputRouter, DynamicInputBuilder.ParentComponent>(dependencies) {
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DynamicInputView {
        // The view is not attached here. The layout root must be a DynamicInputView, or the cast
        // throws.
        return inflater.inflate(R.layout._986f_dynamic_input_view, parentViewGroup, false) as DynamicInputView
    }

    /**
     * Empty, but Dagger still requires an instance to be passed to the component builder before
     * build succeeds.
     */
    interface ParentComponent

    /**
     * Builds a new [DynamicInputRouter].
     *
     * @param parentView parent view group that this router's view will be added to.
     * @param inputs the [Inputs] model to be used to drive the inflation of custom views
     * @return a new [DynamicInputRouter].
     */
    fun build(parentView: ViewGroup, inputs: List<Inputs>): DynamicInputRouter {
        val interactor = DynamicInputInteractor()
        val view = createView(parentView)
        // build the component and return the RIB router
        val component =
            DaggerDynamicInputBuilder_Component.builder()
                .parentComponent(dependency)
                .view(view)
                .interactor(interactor)
                .inputs(inputs)
                .build()
        // Every call creates a new interactor, view and component, so routers never share state.
        return component.router()
    }

    /**
     * Builder module for providing all dependencies to the [DynamicInputRouter].
     */
    @dagger.Module
    class Module {
        // The view acts as the interactor's presenter.
        @Provides
        fun presenter(view: DynamicInputView): DynamicInputInteractor.Presenter = view

        /**
         * Scoped, so each component hands out a single router instance.
         */
        @DynamicInputScope
        @Provides
        fun router(
            view: DynamicInputView, interactor: DynamicInputInteractor, component: Component
        ): DynamicInputRouter =
            DynamicInputRouter(
                view,
                interactor,
                component
            )
    }

    @DynamicInputScope
    @dagger.Component(
        modules = [Module::class],
        dependencies = [ParentComponent::class],
    )
    /**
     * The inherited injection fills the interactor's injected presenter and configuration fields
     * from these bindings.
     */
    interface Component : InteractorBaseComponent<DynamicInputInteractor> {
        fun router(): DynamicInputRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: DynamicInputInteractor): Builder

            @BindsInstance
            fun view(view: DynamicInputView): Builder

            /**
             * This list is the binding that becomes the interactor's injected configuration.
             */
            @BindsInstance
            fun inputs(inputs: List<Inputs>): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }
}
