/*
 * Builds the bot chat overlay rib. It inflates the view, creates a bare interactor, and has a
 * Dagger component bind the view, the interactor, the capabilities and the send-enabled stream.
 * That component then provides the router. The companion of the nested module supplies the router
 * and an empty Uri, and the parent component must provide the overlay listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.OverlayCapabilities
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Observable

class BotChatOverlayBuilder(
    dependency: ParentComponent
) : ViewBuilder<BotChatOverlayView, BotChatOverlayRouter, BotChatOverlayBuilder.ParentComponent>(dependency) {

    fun build(
        parentViewGroup: ViewGroup,
        capabilities: OverlayCapabilities,
        isSendEnabled: Observable<Boolean>
    ): BotChatOverlayRouter {
        // createView goes through inflateView below, and the view is not attached to the parent;
        // the caller adds it.
        val view = createView(parentViewGroup)

        // The interactor is created bare. Every lateinit field it reads in didBecomeActive must be
        // set before it becomes active.
        val interactor = BotChatOverlayInteractor()
        return DaggerBotChatOverlayBuilder_Component
            .builder()
            .schedulersModule(SchedulersModule())
            .parentComponent(dependency)
            .interactor(interactor)
            .view(view)
            .capabilities(capabilities)
            .isSendEnabled(isSendEnabled)
            .build()
            .botChatOverlayRouter()
    }

    /**
     * The view is inflated with attachToRoot false. The cast fails if the layout's root is not a
     * BotChatOverlayView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotChatOverlayView =
        inflater.inflate(R.layout._986c_bot_chat_overlay, parentViewGroup, false) as BotChatOverlayView

    @dagger.Module
    abstract class Module {
        companion object {
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: BotChatOverlayView,
                interactor: BotChatOverlayInteractor
            ): BotChatOverlayRouter = BotChatOverlayRouter(view, interactor, component)

            /**
             * This supplies Uri.EMPTY whenever the component needs a Uri.
             */
            @Provides
            @JvmStatic
            internal fun emptyUri(): Uri = Uri.EMPTY
        }
    }

    @dagger.Component(
        modules = [Module::class, SchedulersModule::class],
        dependencies = [ParentComponent::class]
    )
    interface Component : InteractorBaseComponent<BotChatOverlayInteractor> {
        fun botChatOverlayRouter(): BotChatOverlayRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: BotChatOverlayInteractor): Builder

            @BindsInstance
            fun view(view: BotChatOverlayView): Builder

            @BindsInstance
            fun capabilities(capabilities: OverlayCapabilities): Builder

            /**
             * The Observable is bound as the same instance, so each user in the graph subscribes
             * to the upstream passed to build.
             */
            @BindsInstance
            fun isSendEnabled(isSendEnabled: Observable<Boolean>): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun schedulersModule(module: SchedulersModule): Builder

            fun build(): Component
        }
    }

    /**
     * Whatever builds this rib must supply a listener for the overlay's photo, skip and send
     * clicks.
     */
    interface ParentComponent {
        val botChatOverlayListener: BotChatOverlayInteractor.Listener
    }
}
