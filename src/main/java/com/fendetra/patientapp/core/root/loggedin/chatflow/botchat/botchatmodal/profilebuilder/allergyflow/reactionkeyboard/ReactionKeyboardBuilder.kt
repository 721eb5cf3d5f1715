/*
 * Assembles the reaction keyboard unit. build inflates the view, creates a new interactor and
 * hands both to the Dagger component, together with the allergy name, the optional link and the
 * optional keyboard height; the component returns the router. The module binds the view as the
 * interactor's presenter. It builds the router with a picker-list builder whose parent is this
 * component, and it exposes the interactor's inner picker listener, so picker events come back
 * into this interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides

class ReactionKeyboardBuilder(dependency: ParentComponent)
    : ViewBuilder<ReactionKeyboardView, ReactionKeyboardRouter, ReactionKeyboardBuilder.ParentComponent>(dependency) {


    /**
     * Each call makes a fresh view and interactor, and nothing is reused between builds.
     */
    fun build(parentViewGroup: ViewGroup, allergyName: String, allergyLink: String?, keyboardHeight: Int?): ReactionKeyboardRouter {
        val view = createView(parentViewGroup)
        val interactor = ReactionKeyboardInteractor()
        return DaggerReactionKeyboardBuilder_Component(dependency, view, interactor, allergyName, allergyLink, keyboardHeight).reactionKeyboardRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ReactionKeyboardView {
        // attachToRoot is false, so the parent is used only for layout params and the view is not
        // added to it here.
        return inflater.inflate(R.layout._986c_bot_chat_reaction_keyboard, parentViewGroup, false) as ReactionKeyboardView
    }

    interface ParentComponent {

        val reactionKeyboardListener: ReactionKeyboardInteractor.Listener
    }

    /**
     * Extends the picker list's parent component, so this same component can be passed to
     * PickerListBuilder in the router provider.
     */
    interface Component: InteractorBaseComponent<ReactionKeyboardInteractor>, PickerListBuilder.ParentComponent {
        fun reactionKeyboardRouter(): ReactionKeyboardRouter
    }

    @dagger.Module
    abstract class Module {

        @ReactionKeyboardScope
        @Binds
        abstract fun presenter(view: ReactionKeyboardView): ReactionKeyboardInteractor.ReactionKeyboardPresenter

        companion object {

            @ReactionKeyboardScope
            @Provides
            internal fun router(
                component: Component,
                view: ReactionKeyboardView,
                interactor: ReactionKeyboardInteractor): ReactionKeyboardRouter {

                return ReactionKeyboardRouter(
                    view,
                    interactor,
                    component,
                    PickerListBuilder(component)
                )
            }

            @ReactionKeyboardScope
            @Provides
            internal fun pickerListListener(interactor: ReactionKeyboardInteractor): PickerListInteractor.Listener {
                return interactor.PickerListListener()
            }
        }
    }
}
