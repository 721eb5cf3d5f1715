/*
 * Assembles the live chat flow: build creates the view and interactor, copies the call type,
 * provider and session into the interactor, then builds the Dagger component and returns its
 * router. The component binds the view as the presenter and provides the interactor's inner
 * listener objects to the incoming-chat, audio and video children. It also acts as the parent
 * component of those children, so the router can build each child from it. The parent must supply
 * the listener that is told when the chat ends.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat.IncomingLiveChatInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio.LiveAudioInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo.LiveVideoInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

class LiveChatFlowBuilder(dependency: ParentComponent)
    : ViewBuilder<LiveChatFlowView, LiveChatFlowRouter, LiveChatFlowBuilder.ParentComponent>(dependency) {

    /**
     * Returns the router for a new flow, and the caller attaches it. The three values must be set
     * here, before the interactor becomes active, because didBecomeActive reads them and callType
     * is lateinit.
     */
    fun build(
        parentViewGroup: ViewGroup,
        callType: StreamType,
        providerId: String,
        sessionId: String
    ): LiveChatFlowRouter {
        val parentComponent = dependency
        val view = createView(parentViewGroup)
        val interactor = LiveChatFlowInteractor()
        interactor.callType = callType
        interactor.providerId = providerId
        interactor.sessionId = sessionId
        // The same interactor instance goes in through interactor(), so the router, the listener
        // providers and the injection of listener and presenter all share it.
        val component =
            DaggerLiveChatFlowBuilder_Component.builder()
                .parentComponent(parentComponent)
                .liveChatFlowView(view)
                .interactor(interactor)
                .build()
        return component.liveChatFlowRouter
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LiveChatFlowView {
        return LiveChatFlowView(parentViewGroup.context)
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @LiveChatFlowScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: LiveChatFlowView,
                interactor: LiveChatFlowInteractor
            ): LiveChatFlowRouter {
                // Each child builder takes this component as its parent, which works because
                // Component extends all three child ParentComponent interfaces.
                return LiveChatFlowRouter(view,
                    interactor,
                    component,
                    IncomingLiveChatBuilder(component),
                    LiveAudioBuilder(component),
                    LiveVideoBuilder(component)
                )
            }

            /**
             * Returns an inner-class instance, so its callbacks act on this interactor's router,
             * callType and listener.
             */
            @LiveChatFlowScope
            @Provides
            @JvmStatic
            internal fun incomingLiveChatListener(interactor: LiveChatFlowInteractor)
                    : IncomingLiveChatInteractor.Listener {
                return interactor.IncomingLiveChatListener()
            }

            /**
             * The audio and video providers each create their own LiveAudioVideoListener, but both
             * follow the same detach-and-end path.
             */
            @LiveChatFlowScope
            @Provides
            @JvmStatic
            internal fun liveAudioListener(interactor: LiveChatFlowInteractor): LiveAudioInteractor.Listener {
                return interactor.LiveAudioVideoListener()
            }

            @LiveChatFlowScope
            @Provides
            @JvmStatic
            internal fun liveVideoListener(interactor: LiveChatFlowInteractor): LiveVideoInteractor.Listener {
                return interactor.LiveAudioVideoListener()
            }
        }

        /**
         * The view implements LiveChatFlowPresenter, so it is bound as the presenter directly.
         */
        @Binds
        internal abstract fun liveChatFlowPresenter(view: LiveChatFlowView): LiveChatFlowInteractor.LiveChatFlowPresenter
    }

    @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
    @LiveChatFlowScope
    interface Component :
        InteractorBaseComponent<LiveChatFlowInteractor>,
        IncomingLiveChatBuilder.ParentComponent,
        LiveAudioBuilder.ParentComponent,
        LiveVideoBuilder.ParentComponent
    {
        /**
         *  The builder for the [Component].
         */
        @dagger.Component.Builder
        interface Builder {

            fun build(): Component

            fun parentComponent(component: ParentComponent): Builder

            @BindsInstance
            fun liveChatFlowView(view: LiveChatFlowView): Builder

            @BindsInstance
            fun interactor(interactor: LiveChatFlowInteractor): Builder
        }

        val liveChatFlowRouter: LiveChatFlowRouter
    }

    /**
     * The enclosing flow must provide this listener. It is injected into the interactor and called
     * when the chat is rejected, ends or loses permission.
     */
    interface ParentComponent {

        val liveChatFlowListener: LiveChatFlowInteractor.Listener
    }
}
