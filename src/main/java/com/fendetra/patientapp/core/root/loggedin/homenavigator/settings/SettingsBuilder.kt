/*
 * Builds the settings screen as a RIB: the layout is inflated as a SettingsView with attachToRoot
 * false, so it is not yet added to the parent. A fresh interactor is then created, and the parent
 * dependency, view and interactor are handed to a Dagger component, whose module constructs the
 * router from all three. The router is returned to the caller.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class SettingsBuilder(dependency: ParentComponent) :
    ViewBuilder<SettingsView, SettingsRouter, SettingsBuilder.ParentComponent>(dependency) {

    @dagger.Module
    abstract class Module {
        companion object {
            @Provides
            internal fun router(
                component: Component,
                view: SettingsView,
                interactor: SettingsInteractor
            ): SettingsRouter {
                // Every router shares the component that created it, so the router and interactor
                // are tied to one component instance.
                return SettingsRouter(view, interactor, component)
            }
        }
    }

    interface ParentComponent
    interface Component : InteractorBaseComponent<SettingsInteractor> {
        fun settingsRouter(): SettingsRouter
    }

    /**
     * Builds a new [SettingsRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     */
    fun build(parentViewGroup: ViewGroup): SettingsRouter {
        val view = createView(parentViewGroup)
        val interactor = SettingsInteractor()
        // The generated component receives the parent dependency, view and interactor in this
        // order and exposes the router through settingsRouter.
        return DaggerSettingsBuilder_Component(dependency, view, interactor).settingsRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): SettingsView {
        // The cast succeeds only when the layout's root element is a SettingsView; any other root
        // throws ClassCastException.
        return inflater.inflate(R.layout._986c_settings_view, parentViewGroup, false) as SettingsView
    }
}
