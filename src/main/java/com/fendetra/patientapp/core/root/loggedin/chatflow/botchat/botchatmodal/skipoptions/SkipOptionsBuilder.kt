/*
 * Assembles the skip-options screen unit: build inflates the view and creates a fresh interactor,
 * then hands both to the Dagger component along with the parent dependency and the option labels,
 * and the component yields the router. The module supplies that router, scoped to the component,
 * from the same component, view and interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.Provides

class SkipOptionsBuilder(dependency: ParentComponent) : ViewBuilder<SkipOptionsView, SkipOptionsRouter, SkipOptionsBuilder.ParentComponent>(dependency) {

    /**
     * The parent must provide the listener that receives the back and option clicks.
     */
    interface ParentComponent {

        fun getSkipOptionsListener(): SkipOptionsInteractor.Listener
    }
    
    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @SkipOptionsScope
            @Provides
            @JvmStatic internal fun router(component: Component, view: SkipOptionsView, interactor: SkipOptionsInteractor): SkipOptionsRouter {
                return SkipOptionsRouter(view, interactor, component)
            }
        }
        
    }

    @SkipOptionsScope
    @dagger.Component(modules = arrayOf(Module::class), dependencies = arrayOf(ParentComponent::class))
    interface Component : InteractorBaseComponent<SkipOptionsInteractor> {
        fun skipOptionsRouter(): SkipOptionsRouter
    }


    fun build(parentViewGroup: ViewGroup, options: List<String>): SkipOptionsRouter {
        val view = createView(parentViewGroup)
        val interactor = SkipOptionsInteractor()
        // Each build call makes a new component, so the interactor and options belong to that one
        // build.
        return DaggerSkipOptionsBuilder_Component(dependency, view, interactor, options).skipOptionsRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): SkipOptionsView {
        // The view is not attached to the parent here, and the cast requires the layout's root to
        // be a SkipOptionsView.
        return inflater.inflate(R.layout._986c_skip_options, parentViewGroup, false) as SkipOptionsView
    }

}
