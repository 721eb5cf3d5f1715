/*
 * Assembles the force-upgrade screen in the RIBs style: build creates the view and a fresh
 * interactor, binds both into a per-screen Dagger component together with the parent's listener,
 * and asks that component for the router. The module binds the view as the interactor's presenter
 * and constructs the router from the view, interactor and component, scoped so that each component
 * yields one router.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

import javax.inject.Scope

class ForceUpgradeBuilder(dependency: ParentComponent) :
    ViewBuilder<ForceUpgradeView, ForceUpgradeRouter, ForceUpgradeBuilder.ParentComponent>(dependency) {

    fun build(
        parentViewGroup: ViewGroup,
    ): ForceUpgradeRouter {
        // createView from ViewBuilder obtains the view through inflateView below.
        val view = createView(parentViewGroup)
        val interactor = ForceUpgradeInteractor()

        return DaggerForceUpgradeBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .build()
            .forceUpgradeRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ForceUpgradeView {
        // The inflater is not used; the view is constructed in code from the parent's context.
        return ForceUpgradeView(parentViewGroup.context)
    }

    @Scope
    @Retention(AnnotationRetention.BINARY)
    annotation class ComponentScope

    interface ParentComponent {
        val forceUpgradeListener: ForceUpgradeInteractor.Listener
    }

    /**
     * The parent contributes only the listener, so the other bindings the interactor needs must
     * come from the listed modules or from the bound view and interactor.
     */
    @dagger.Component(
        modules = [Module::class, SchedulersModule::class, ActivityModule::class],
        dependencies = [ParentComponent::class],
    )
    @ForceUpgradeBuilder.ComponentScope
    interface Component : InteractorBaseComponent<ForceUpgradeInteractor> {
        fun forceUpgradeRouter(): ForceUpgradeRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun view(view: ForceUpgradeView): Builder

            @BindsInstance
            fun interactor(interactor: ForceUpgradeInteractor): Builder

            fun build(): Component
            /**
             * Dagger's build throws if parentComponent, view or interactor was not set first.
             */
            fun parentComponent(component: ParentComponent): Builder
        }
    }

    @dagger.Module
    abstract class Module {
        /**
         * This binding requires ForceUpgradeView to implement ForceUpgradePresenter, so the
         * interactor's presenter is the same view instance.
         */
        @ForceUpgradeBuilder.ComponentScope
        @Binds
        abstract fun presenter(view: ForceUpgradeView): ForceUpgradeInteractor.ForceUpgradePresenter

        @dagger.Module
        companion object {
            @ForceUpgradeBuilder.ComponentScope
            @Provides
            internal fun router(
                component: Component,
                view: ForceUpgradeView,
                interactor: ForceUpgradeInteractor
            ): ForceUpgradeRouter {
                return ForceUpgradeRouter(
                    view,
                    interactor,
                    component
                )
            }
        }
    }
}
