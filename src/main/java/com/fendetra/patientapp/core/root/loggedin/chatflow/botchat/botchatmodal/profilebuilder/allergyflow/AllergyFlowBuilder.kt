/*
 * Assembles the allergy flow unit of a RIBs tree. build() makes the view and a new interactor,
 * then passes both with the parent dependency into a Dagger component. The component's module
 * wires the router with search keyboard, reaction keyboard and review list builders. It also
 * exposes three listeners that are inner instances of that same interactor, so child units report
 * back to it. The parent only has to supply an AllergyFlowInteractor.Listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class AllergyFlowBuilder(dependency: ParentComponent) :
    ViewBuilder<AllergyFlowView, AllergyFlowRouter, AllergyFlowBuilder.ParentComponent>(dependency) {


    /**
     * Each call yields a separate router with its own interactor and view, so state is never
     * shared between builds.
     */
    fun build(parentViewGroup: ViewGroup): AllergyFlowRouter {
        val view = createView(parentViewGroup)
        val interactor = AllergyFlowInteractor()
        // The same view and interactor passed here are the ones the module's provider methods
        // receive.
        return DaggerAllergyFlowBuilder_Component(dependency, view, interactor).allergyFlowRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AllergyFlowView {
        // The view is built in code from the parent's context rather than inflated from a layout.
        return AllergyFlowView(parentViewGroup.context)
    }

    /**
     * By extending each child's ParentComponent, this component can be handed directly to the
     * three child builders in router().
     */
    interface Component : InteractorBaseComponent<AllergyFlowInteractor>,
        AllergySearchKeyboardBuilder.ParentComponent, ReactionKeyboardBuilder.ParentComponent,
        ReviewListBuilder.ParentComponent {
        fun allergyFlowRouter(): AllergyFlowRouter
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            @JvmStatic
            @Provides
            internal fun searchListener(interactor: AllergyFlowInteractor): AllergyFlowInteractor.SearchListener {
                // As an inner-class instance, the listener forwards search events to this
                // particular interactor.
                return interactor.SearchListener()
            }

            @JvmStatic
            @Provides
            internal fun reactionListener(interactor: AllergyFlowInteractor): AllergyFlowInteractor.ReactionListener {
                return interactor.ReactionListener()
            }

            @JvmStatic
            @Provides
            internal fun reviewListListener(interactor: AllergyFlowInteractor): AllergyFlowInteractor.ReviewListListener {
                return interactor.ReviewListListener()
            }

            @JvmStatic
            @Provides
            internal fun router(
                component: Component,
                view: AllergyFlowView,
                interactor: AllergyFlowInteractor,
            ): AllergyFlowRouter =
                AllergyFlowRouter(
                    view,
                    interactor,
                    component,
                    AllergySearchKeyboardBuilder(component),
                    ReactionKeyboardBuilder(component),
                    ReviewListBuilder(component)
                )
        }
    }

    interface ParentComponent {
        /**
         * This is the only dependency the parent component must provide.
         */
        fun getAllergyFlowListener(): AllergyFlowInteractor.Listener
    }
}
