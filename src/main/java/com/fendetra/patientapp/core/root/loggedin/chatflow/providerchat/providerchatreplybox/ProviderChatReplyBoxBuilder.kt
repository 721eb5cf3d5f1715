/*
 * Assembles the reply box unit. build inflates the view, creates a new interactor, and passes both
 * into the generated Dagger component, together with the parent dependency and the signal session
 * stream. The component's Module then turns them into the router. The same component injects the
 * interactor, including the Uri.EMPTY value it reads as "no photo selected".
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import io.reactivex.Observable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class ProviderChatReplyBoxBuilder(dependency: ParentComponent) : ViewBuilder<ProviderChatReplyBoxView, ProviderChatReplyBoxRouter, ProviderChatReplyBoxBuilder.ParentComponent>(dependency) {


    fun build(parentViewGroup: ViewGroup, signalSession: Observable<OpenTokSession>): ProviderChatReplyBoxRouter {
        val view = createView(parentViewGroup)
        val interactor = ProviderChatReplyBoxInteractor()
        return DaggerProviderChatReplyBoxBuilder_Component(dependency, view, interactor, signalSession).providerChatReplyBoxRouter()
    }

    /**
     * attachToRoot is false, so the inflater returns the view without adding it to the parent. The
     * cast fails at runtime if the layout's root is not a ProviderChatReplyBoxView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProviderChatReplyBoxView = inflater.inflate(R.layout._986c_provider_chat_reply_box, parentViewGroup, false) as ProviderChatReplyBoxView

    @dagger.Module
    interface Module {

        companion object {
            @Provides
            internal fun router(component: Component,
                                view: ProviderChatReplyBoxView,
                                interactor: ProviderChatReplyBoxInteractor): ProviderChatReplyBoxRouter {
                return ProviderChatReplyBoxRouter(
                    view,
                    interactor,
                    component
                )
            }

            /**
             * This is the marker for an absent photo: the interactor compares the selected photo
             * URI against it to tell whether a photo is attached.
             */
            @Provides
            internal fun emptyUri(): Uri {
                return Uri.EMPTY
            }
        }
    }

    interface ParentComponent{

    }

    interface Component : InteractorBaseComponent<ProviderChatReplyBoxInteractor> {
        fun providerChatReplyBoxRouter(): ProviderChatReplyBoxRouter

    }
}
