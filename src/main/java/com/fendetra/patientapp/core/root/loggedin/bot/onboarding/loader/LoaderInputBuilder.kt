/*
 * Assembles the loader step of the bot onboarding flow from a view, an interactor and a router.
 * The caller passes in the callbacks and the Single that reports loading as arguments to build.
 * The parent component provides nothing. build creates the view and a bare interactor, then passes
 * both with the callbacks into the Dagger component. The component's module then makes the router
 * that ties these together.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides
import io.reactivex.Single

class LoaderInputBuilder(dependency: ParentComponent) : ViewBuilder<LoaderInputView, LoaderInputRouter, LoaderInputBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [LoaderInputRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @return a new [LoaderInputRouter].
     */
    fun build(parentViewGroup: ViewGroup,
              listener: LoaderInputInteractor.Listener,
              botPageInputStatusListener: BotPageInputStatusListener,
              loadingComplete: Single<LoaderInputInteractor.Result>): LoaderInputRouter {
        // createView goes through inflateView below, so the view is built in code rather than from
        // a layout.
        val view = createView(parentViewGroup)
        // The interactor is created empty; its @Inject fields are filled from the instances bound
        // into the component below.
        val interactor = LoaderInputInteractor()
        // Arguments are positional and must match the component constructor's parameter order,
        // starting with the schedulers module and then the parent dependency.
        val component = DaggerLoaderInputBuilder_Component(
            SchedulersModule(), dependency, interactor, view, listener, botPageInputStatusListener, loadingComplete)
        return component.router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LoaderInputView {
        // The inflater is unused because LoaderInputView has no layout resource.
        return LoaderInputView(parentViewGroup.context)
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {
            /**
             * Receives the component itself so the router can hold it as the interactor's
             * injection component.
             */
            @Provides
            internal fun router(component: Component,
                                view: LoaderInputView,
                                interactor: LoaderInputInteractor): LoaderInputRouter =
                LoaderInputRouter(view, interactor, component)
        }
    }

    /**
     * SchedulersModule is the only source here of the Scheduler injected into the interactor,
     * since Module provides nothing but the router.
     */
    @dagger.Component(modules = [Module::class, SchedulersModule::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<LoaderInputInteractor> {

        fun router(): LoaderInputRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: LoaderInputInteractor): Builder

            @BindsInstance
            fun view(view: LoaderInputView): Builder

            @BindsInstance
            fun listener(listener: LoaderInputInteractor.Listener): Builder

            @BindsInstance
            fun botPageInputStatusListener(botPageInputStatusListener: BotPageInputStatusListener): Builder

            @BindsInstance
            fun loadingComplete(loadingComplete: Single<LoaderInputInteractor.Result>): Builder

            fun parentComponent(component: LoaderInputBuilder.ParentComponent): Builder

            fun build(): Component
        }
    }

    /**
     * Declares no provisions, so every input the loader needs arrives through build.
     */
    interface ParentComponent
}
