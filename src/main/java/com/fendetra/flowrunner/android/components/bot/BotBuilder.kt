/*
 * Builds the bot screen. build inflates a BotView without attaching it to the parent and creates a
 * fresh BotInteractor. It passes both, with a Module and the parent dependency, to
 * DaggerBotBuilder_Component and returns that component's router. The parent must supply the
 * command channel and listener the interactor relies on. Module supplies a new Job, a main-thread
 * scope built on that job, and a router that wires the view, interactor and component together.
 */
package com.fendetra.flowrunner.android.components.bot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel

class BotBuilder(dependency: ParentComponent) : ViewBuilder<BotView, BotRouter, BotBuilder.ParentComponent>(dependency) {

    interface Component : InteractorBaseComponent<BotInteractor>

    interface ParentComponent {
        val commands: ReceiveChannel<BotInteractor.Command>
        val botListener: BotInteractor.Listener
    }

    class Module {
        fun job(): Job {
            return Job()
        }

        fun scope(
            job: Job
        ): CoroutineScope {
            // Main.immediate runs work started on the main thread without re-posting it, and
            // cancelling the job cancels everything launched in this scope.
            return CoroutineScope(job + Dispatchers.Main.immediate + CoroutineName("Flow-BotInteractor"))
        }

        fun router(
            component: Component,
            view: BotView,
            interactor: BotInteractor
        ): BotRouter {
            return BotRouter(view, interactor, component)
        }
    }

    fun build(parentViewGroup: ViewGroup): BotRouter {
        val view = createView(parentViewGroup)
        val interactor = BotInteractor()
        return DaggerBotBuilder_Component(Module(), dependency, view, interactor).router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotView {
        // Passing false keeps the view out of the parent, and the cast fails if the layout root is
        // not a BotView.
        return inflater.inflate(R.layout._986f_bot_view, parentViewGroup, false) as BotView
    }
}
