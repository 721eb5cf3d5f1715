/*
 * Builds the bot chat scroll unit. Each build inflates the view from its layout and makes a new
 * interactor. It passes both, with the parent dependency and the location stream, to the component
 * and returns that component's router. The parent must supply the scroll listener, and the
 * component exposes only the router.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fendetra.patientapp.core.service.Geolocation
import io.reactivex.Observable

@Suppress("detekt.EmptyRuntimeExceptionThrow")
class BotChatScrollBuilder(dependency: ParentComponent) :
    ViewBuilder<BotChatScrollView, BotChatScrollRouter, BotChatScrollBuilder.ParentComponent>(dependency) {

    interface ParentComponent {
        fun getBotChatScrollListener(): BotChatScrollInteractor.Listener
    }

    interface Component :
        InteractorBaseComponent<BotChatScrollInteractor> {
        fun botChatScrollRouter(): BotChatScrollRouter

    }


    fun build(parentViewGroup: ViewGroup, setCurrentLocation: Observable<Geolocation>): BotChatScrollRouter {
        val view = createView(parentViewGroup)
        val interactor = BotChatScrollInteractor()
        return DaggerBotChatScrollBuilder_Component(dependency, view, interactor, setCurrentLocation).botChatScrollRouter()
    }

    /**
     * The view is inflated without being attached to the parent, and the cast throws if the layout
     * root is not a BotChatScrollView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotChatScrollView =
        inflater.inflate(R.layout._986c_bot_chat_scroll_view, parentViewGroup, false) as BotChatScrollView

}
