/*
 * Assembles the chat flow RIB. It creates a ChatFlowView and a new interactor, then hands both,
 * along with the parent dependency, to a Dagger component that yields the router. The module wires
 * that router to child builders for bot chat and provider chat, each built on this same component,
 * which is why the component extends both child ParentComponent interfaces. Both chat listeners
 * are created from the one interactor the component receives, so callbacks from either child reach
 * that same instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.BotChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.ProviderChatBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class ChatFlowBuilder(dependency: ParentComponent) :
    ViewBuilder<ChatFlowView, ChatFlowRouter, ChatFlowBuilder.ParentComponent>(dependency) {

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): ChatFlowView {
        // The view is built in code from the parent's context, so the inflater goes unused.
        return ChatFlowView(parentViewGroup.context)
    }

    fun build(parentViewGroup: ViewGroup): ChatFlowRouter {
        val view = createView(parentViewGroup)
        // Each build gets a new interactor, and the component ties the router and both listeners
        // to it.
        val interactor = ChatFlowInteractor()
        return DaggerChatFlowBuilder_Component(dependency, view, interactor).chatFlowRouter()
    }

    /**
     * Top level dependency to be used as a parameter to the [ChatFlowBuilder] to provide dependencies
     */
    interface ParentComponent {
        val listener: ChatFlowInteractor.Listener
    }

    /** Top level Component declaration */
    interface Component :
        InteractorBaseComponent<ChatFlowInteractor>,
        BotChatBuilder.ParentComponent,
        ProviderChatBuilder.ParentComponent {

        fun chatFlowRouter(): ChatFlowRouter
    }

    /**
     * Dagger module providing the router and the chat listeners of this flow.
     */
    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @ChatFlowScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: ChatFlowView,
                interactor: ChatFlowInteractor
            ): ChatFlowRouter {
                // The component itself serves as each child builder's dependency.
                return ChatFlowRouter(
                    view,
                    interactor,
                    component,
                    BotChatBuilder(component),
                    ProviderChatBuilder(component)
                )
            }

            @ChatFlowScope
            @Provides
            @JvmStatic
            internal fun providerChatListener(interactor: ChatFlowInteractor): ChatFlowInteractor.ProviderChatListener {
                // ProviderChatListener is an inner class, so this instance is bound to the given
                // interactor.
                return interactor.ProviderChatListener()
            }

            @ChatFlowScope
            @Provides
            @JvmStatic
            internal fun botChatListener(interactor: ChatFlowInteractor): ChatFlowInteractor.BotChatListener {
                return interactor.BotChatListener()
            }
        }
    }
}
