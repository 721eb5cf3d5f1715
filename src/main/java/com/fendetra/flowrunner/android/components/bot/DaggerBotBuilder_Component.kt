/*
 * Wires one BotInteractor from its view, the interactor itself and a module, with the parent
 * component supplying the command channel and bot listener. Job, scope and router providers are
 * wrapped in DoubleCheck, so each is created at most once per component and reused afterwards. The
 * scope factory is handed the job provider.
 */
package com.fendetra.flowrunner.android.components.bot

import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the providers for one BotInteractor: its job and scope, the router, and the commands and
 * listener the parent supplies. The view is the interactor's presenter.
 */
class DaggerBotBuilder_Component(
    module: BotBuilder.Module,
    private val parentComponent: BotBuilder.ParentComponent,
    view: BotView,
    interactor: BotInteractor
) : BotBuilder.Component {
    private val viewProvider: Provider<BotView> = InstanceFactory.create(view)
    private val interactorProvider: Provider<BotInteractor> = InstanceFactory.create(interactor)
    private val componentProvider: Provider<BotBuilder.Component> = InstanceFactory.create(this)
    private val jobProvider: Provider<Job> = DoubleCheck.provider(BotBuilder_Module_JobFactory(module))
    private val scopeProvider: Provider<CoroutineScope> = DoubleCheck.provider(BotBuilder_Module_ScopeFactory(module, jobProvider))
    private val routerProvider: Provider<BotRouter> =
        DoubleCheck.provider(BotBuilder_Module_RouterFactory(module, componentProvider, viewProvider, interactorProvider))

    fun router(): BotRouter = routerProvider.get()

    override fun inject(interactor: BotInteractor) {
        // Because the providers are DoubleCheck-wrapped, injecting twice gives the same job and
        // scope, while commands and listener are read from the parent on each call.
        interactor.job = jobProvider.get()
        interactor.scope = scopeProvider.get()
        interactor.commandChannel = parentComponent.commands
        Interactor_MembersInjector.injectPresenter(interactor, viewProvider.get())
        interactor.presenter = viewProvider.get()
        interactor.listener = parentComponent.botListener
    }
}
