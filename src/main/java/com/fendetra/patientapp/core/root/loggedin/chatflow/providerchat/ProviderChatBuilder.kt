/*
 * Builds the provider chat screen: build inflates the ProviderChatView, creates a new
 * ProviderChatInteractor and wraps both with the parent dependency in a scoped Dagger component,
 * whose router is returned. The module's companion supplies the interactor's inner listener
 * objects, a ReviewPromptManager and the router, which receives one builder per child screen. Each
 * child builder is given this same component as its parent, so Component extends every child's
 * ParentComponent interface. The parent needs to expose only providerChatListener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt.PersistedReviewPromptManager
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt.ReviewPromptManager
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.LiveChatFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ProviderChatMessagesBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox.ProviderChatReplyBoxBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerBuilder
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class ProviderChatBuilder(dependency: ParentComponent) : ViewBuilder<ProviderChatView, ProviderChatRouter, ProviderChatBuilder.ParentComponent>(dependency) {


    /**
     * Each call makes a new view, interactor and component, so two calls give two unrelated
     * screens. The router comes from the scoped provider, so it is bound to that view and
     * interactor.
     */
    fun build(parentViewGroup: ViewGroup): ProviderChatRouter {
        val view = createView(parentViewGroup)
        val interactor = ProviderChatInteractor()
        return DaggerProviderChatBuilder_Component(dependency, view, interactor).providerChatRouter()
    }

    /**
     * attachToRoot is false, so the view is only inflated against the parent's layout params;
     * adding it to a container is up to the caller. The cast throws if the layout's root is not a
     * ProviderChatView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProviderChatView =
        inflater.inflate(R.layout._986c_provider_chat, parentViewGroup, false) as ProviderChatView

    /**
     * The provider functions live in a companion object annotated as a module, so Dagger can call
     * them without an instance of Module.
     */
    @dagger.Module
    internal class Module {
        @dagger.Module
        companion object {
            /**
             * Each listener is an inner-class instance of the interactor, so it shares the
             * interactor's state. The scope gives one instance per component, which children that
             * ask for the same listener type share.
             */
            @ProviderChatScope
            @Provides
            internal fun messagesListener(interactor: ProviderChatInteractor): ProviderChatInteractor.MessagesListener {
                return interactor.MessagesListener()
            }

            @ProviderChatScope
            @Provides
            internal fun providerDrawerListener(interactor: ProviderChatInteractor): ProviderChatInteractor.ProviderDrawerListener {
                return interactor.ProviderDrawerListener()
            }

            /**
             * Every child builder takes this component as its parent dependency. Adding a child
             * means adding its builder here, adding a router parameter and making Component extend
             * its ParentComponent.
             */
            @ProviderChatScope
            @Provides
            internal fun router(
                component: Component,
                view: ProviderChatView,
                interactor: ProviderChatInteractor
            ): ProviderChatRouter {
                return ProviderChatRouter(
                    view,
                    interactor,
                    component,
                    EndVisitBuilder(component),
                    InactiveDeviceBuilder(component),
                    LiveChatFlowBuilder(component),
                    ProviderChatHeaderBuilder(component),
                    ProviderChatMessagesBuilder(component),
                    ProviderChatReplyBoxBuilder(component),
                    ProviderDrawerBuilder(component),
                )
            }

            @ProviderChatScope
            @Provides
            internal fun endVisitListener(
                interactor: ProviderChatInteractor
            ): ProviderChatInteractor.EndVisitListener {
                return interactor.EndVisitListener()
            }

            @ProviderChatScope
            @Provides
            internal fun headerListener(
                interactor: ProviderChatInteractor
            ): ProviderChatInteractor.HeaderListener {
                return interactor.HeaderListener()
            }

            @ProviderChatScope
            @Provides
            internal fun liveChatListener(
                interactor: ProviderChatInteractor
            ): ProviderChatInteractor.LiveChatListener {
                return interactor.LiveChatListener()
            }

            /**
             * Binds the ReviewPromptManager interface to the persisted implementation, one per
             * component, built from the two services the component resolves.
             */
            @ProviderChatScope
            @Provides
            internal fun provideReviewPromptManager(
                persistenceService: PersistenceService,
                visitSummaryService: VisitSummaryService
            ): ReviewPromptManager = PersistedReviewPromptManager(persistenceService, visitSummaryService)
        }
    }

    /**
     * The listener through which the interactor reports to whatever hosts this screen.
     */
    interface ParentComponent {
        val providerChatListener: ProviderChatInteractor.Listener
    }

    @ProviderChatScope
    @dagger.Component(
        dependencies = [ParentComponent::class],
        modules = [Module::class]
    )
    /**
     * Extending InteractorBaseComponent lets the component inject the interactor. Extending each
     * child's ParentComponent lets the component be passed directly to that child's builder.
     */
    interface Component :
        InteractorBaseComponent<ProviderChatInteractor>,
        EndVisitBuilder.ParentComponent,
        InactiveDeviceBuilder.ParentComponent,
        LiveChatFlowBuilder.ParentComponent,
        ProviderChatHeaderBuilder.ParentComponent,
        ProviderChatMessagesBuilder.ParentComponent,
        ProviderChatReplyBoxBuilder.ParentComponent,
        ProviderDrawerBuilder.ParentComponent {
        fun providerChatRouter(): ProviderChatRouter
    }
}
