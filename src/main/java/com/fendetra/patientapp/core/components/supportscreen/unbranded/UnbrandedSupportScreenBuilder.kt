/*
 * Builds the unbranded support screen by inflating its view, creating its interactor and handing
 * both, with the params and the parent dependency, to a Dagger component that produces the router.
 * The router comes from the Module's provider, and the Presenter module hands back the view itself
 * as the interactor's presenter. Each build call makes a new view, interactor and component, and
 * the parent component must supply the listener.
 */
package com.fendetra.patientapp.core.components.supportscreen.unbranded

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class UnbrandedSupportScreenBuilder(dependency: ParentComponent) :
    ViewBuilder<UnbrandedSupportScreenView, UnbrandedSupportScreenRouter, UnbrandedSupportScreenBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [UnbrandedSupportScreenRouter].
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @return a new [UnbrandedSupportScreenRouter].
     */
    fun build(parentViewGroup: ViewGroup, params: UnbrandedSupportScreenParams): UnbrandedSupportScreenRouter {
        // createView goes through inflateView below, so the view exists before it is bound into
        // the component.
        val view = createView(parentViewGroup)
        // This instance is bound into the component, so the router provided below wraps this same
        // object.
        val interactor = UnbrandedSupportScreenInteractor()
        val component = DaggerUnbrandedSupportScreenBuilder_Component.builder()
            .schedulersModule(SchedulersModule())
            .activityModule(ActivityModule())
            .parentComponent(dependency)
            .interactor(interactor)
            .params(params)
            .view(view)
            .build()
        // router() is resolved by Module.router from the bound view, the bound interactor and the
        // component itself.
        return component.router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UnbrandedSupportScreenView {
        // attachToRoot is false, which leaves adding the view to the parent up to the caller; the
        // cast fails unless the layout's root is this view class.
        return inflater.inflate(R.layout._986c_support_screen, parentViewGroup, false) as UnbrandedSupportScreenView
    }

    interface ParentComponent {
        val unbrandedSupportScreenListener: UnbrandedSupportScreenInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        companion object {

            @dagger.Provides
            internal fun router(
                component: Component,
                view: UnbrandedSupportScreenView,
                interactor: UnbrandedSupportScreenInteractor
            ): UnbrandedSupportScreenRouter = UnbrandedSupportScreenRouter(view, interactor, component)
        }
    }

    @dagger.Module
    object Presenter {

        /**
         * The view implements the presenter interface, so the interactor talks to the view
         * directly.
         */
        @dagger.Provides
        fun presenter(view: UnbrandedSupportScreenView): UnbrandedSupportScreenInteractor.UnbrandedSupportScreenPresenter = view
    }

    @dagger.Component(modules = [Module::class, Presenter::class, SchedulersModule::class, ActivityModule::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<UnbrandedSupportScreenInteractor> {

        fun router(): UnbrandedSupportScreenRouter

        @dagger.Component.Builder
        interface Builder {

            @dagger.BindsInstance
            fun interactor(interactor: UnbrandedSupportScreenInteractor): Builder

            @dagger.BindsInstance
            fun params(params: UnbrandedSupportScreenParams): Builder

            @dagger.BindsInstance
            fun view(view: UnbrandedSupportScreenView): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun schedulersModule(module: SchedulersModule): Builder

            fun activityModule(module: ActivityModule): Builder

            fun build(): Component
        }
    }
}
