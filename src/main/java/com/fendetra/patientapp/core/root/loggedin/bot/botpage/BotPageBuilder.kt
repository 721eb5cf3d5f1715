/*
 * Assembles one bot page: build inflates the view, creates a fresh interactor and hands both, with
 * the page model, to the Dagger component, whose module wires the router, coordinator and state
 * processor in page scope. The coordinator is built from the page model, and the state processor
 * is built from that coordinator.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationCoordinator
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator.BotPagePresentationStateProcessor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class BotPageBuilder(dependency: ParentComponent) :
    ViewBuilder<BotPageView, BotPageRouter, BotPageBuilder.ParentComponent>(dependency) {

    // Builds one page: its messages, then its input
    fun build(parentViewGroup: ViewGroup, pageModel: BotPageModel): BotPageRouter {
        val view = createView(parentViewGroup)
        val interactor = BotPageInteractor()
        // A component is created per call, so each page gets its own scoped coordinator and
        // processor.
        return DaggerBotPageBuilder_Component(dependency, view, interactor, pageModel).router()
    }


    interface ParentComponent {
        /**
         * Supplied by the parent as the listener type that the page interactor injects.
         */
        val botPageener: BotPageInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            @JvmStatic
            @BotPageScope
            @dagger.Provides
            internal fun router(
                component: Component,
                view: BotPageView,
                interactor: BotPageInteractor
            ): BotPageRouter {
                // The router gets the interactor's inner status listener, so submit status from
                // the input reaches that same interactor.
                return BotPageRouter(view, interactor, component, interactor.StatusListener())
            }

            @JvmStatic
            @BotPageScope
            @dagger.Provides
            internal fun coordinator(
                pageModel: BotPageModel,
                context: Context
            ): BotPagePresentationCoordinator {
                // The animator duration scale is read but its value is not used
                Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    0f
                )

                return BotPagePresentationCoordinator(pageModel)
            }

            @JvmStatic
            @BotPageScope
            @dagger.Provides
            internal fun presentationStateProcessor(
                coordinator: BotPagePresentationCoordinator
            ): BotPagePresentationStateProcessor {
                // Page scope gives the processor the same coordinator instance that the interactor
                // injects.
                return BotPagePresentationStateProcessor(coordinator)
            }
        }
    }

    interface Component : InteractorBaseComponent<BotPageInteractor> {
        fun router(): BotPageRouter
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotPageView {
        // attachToRoot is false, so the view takes the parent's layout params but is not added to
        // it here.
        return inflater.inflate(
            R.layout._986c_bot_page,
            parentViewGroup, false
        ) as BotPageView
    }
}
