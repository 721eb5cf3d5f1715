/*
 * Builds the bot chat page. It inflates the view, creates an interactor and hands both, with the
 * parent dependency and an accessibility stream, to a Dagger component that returns the router.
 * The module binds the view as the presenter and supplies an empty Uri and a photo subject seeded
 * with it. It builds the router with scroll, overlay and clinician bio child builders, each taking
 * this component as its parent. The scroll and overlay listeners are inner instances of the
 * interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import io.reactivex.Observable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides
import io.reactivex.subjects.BehaviorSubject

class BotChatPageBuilder(dependency: ParentComponent) :
    ViewBuilder<BotChatPageView, BotChatPageRouter, BotChatPageBuilder.ParentComponent>(dependency) {


    /**
     * Each call creates a new view and interactor; setContentsAccessible is bound into the
     * component next to them.
     */
    fun build(parentViewGroup: ViewGroup, setContentsAccessible: Observable<Boolean>): BotChatPageRouter {
        val view = createView(parentViewGroup)
        val interactor = BotChatPageInteractor()
        return DaggerBotChatPageBuilder_Component(dependency, view, interactor, setContentsAccessible).botChatPageRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) = inflater.inflate(R.layout._986c_bot_chat_page_view, parentViewGroup, false) as BotChatPageView

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @JvmStatic
            @Provides
            internal fun loggerTag(): String = BotChatPageInteractor::class.java.simpleName

            @JvmStatic
            @Provides
            fun presenter(view: BotChatPageView): BotChatPageInteractor.BotChatPagePresenter = view

            @JvmStatic
            @Provides
            internal fun emptyUri(): Uri = Uri.EMPTY

            @JvmStatic
            @Provides
            internal fun photoInputSubject(): BehaviorSubject<Uri> = BehaviorSubject.createDefault(Uri.EMPTY)

            @JvmStatic
            @Provides
            internal fun router(
                component: Component,
                view: BotChatPageView,
                interactor: BotChatPageInteractor
            ): BotChatPageRouter = BotChatPageRouter(
                view,
                interactor,
                component,
                BotChatScrollBuilder(component),
                BotChatOverlayBuilder(component),
                ClinicianBioBuilder(component)
            )

            @Provides
            @JvmStatic
            internal fun botChatScrollListener(interactor: BotChatPageInteractor): BotChatPageInteractor.BotChatScrollListener = interactor.BotChatScrollListener()

            @Provides
            @JvmStatic
            internal fun botChatOverlayListener(interactor: BotChatPageInteractor): BotChatPageInteractor.BotChatOverlayListener = interactor.BotChatOverlayListener()
        }
    }

    /**
     * Extending each child's ParentComponent lets this component be passed straight to the three
     * child builders.
     */
    interface Component : InteractorBaseComponent<BotChatPageInteractor>, BotChatScrollBuilder.ParentComponent, BotChatOverlayBuilder.ParentComponent, ClinicianBioBuilder.ParentComponent {
        fun botChatPageRouter(): BotChatPageRouter
    }

    interface ParentComponent {
        fun getBotChatPageListener(): BotChatPageInteractor.Listener
    }
}
