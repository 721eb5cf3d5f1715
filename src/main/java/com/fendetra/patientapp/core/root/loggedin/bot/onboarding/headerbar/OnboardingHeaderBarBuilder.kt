/*
 * Assembles the header bar unit. build inflates the view and creates a fresh interactor, then
 * binds both into a Dagger component together with the caller's button style and listener. The
 * component's module builds the router around those same instances. Because the component is an
 * InteractorBaseComponent for the interactor, the interactor's injected style, listener and
 * presenter come from this one graph.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class OnboardingHeaderBarBuilder(dependency: ParentComponent) :
    ViewBuilder<OnboardingHeaderBarView, OnboardingHeaderBarRouter, OnboardingHeaderBarBuilder.ParentComponent>(
        dependency
    ) {

    /**
     * The view and interactor are created here, before the component, so the router that
     * Module.router builds wraps exactly these instances. The view comes back detached, so the
     * caller still has to add it to a parent.
     */
    fun build(
        parentViewGroup: ViewGroup,
        buttonStyle: ButtonStyle,
        listener: OnboardingHeaderBarInteractor.Listener,
    ): OnboardingHeaderBarRouter {
        val view = createView(parentViewGroup)
        val interactor = OnboardingHeaderBarInteractor()

        return DaggerOnboardingHeaderBarBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .buttonStyle(buttonStyle)
            .listener(listener)
            .build()
            .headerBarRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): OnboardingHeaderBarView? {
        // With attachToRoot false, the layout root is returned unattached. The cast assumes that
        // root is an OnboardingHeaderBarView.
        return inflater.inflate(R.layout._986c_onboarding_header_bar, parentViewGroup, false) as OnboardingHeaderBarView
    }

    /**
     * It declares no provisions, so the graph takes nothing from the parent and relies only on the
     * instances bound in build.
     */
    interface ParentComponent

    @dagger.Component(
        modules = [
            Module::class,
        ],
        dependencies = [
            ParentComponent::class,
        ]
    )
    interface Component : InteractorBaseComponent<OnboardingHeaderBarInteractor> {

        fun headerBarRouter(): OnboardingHeaderBarRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun buttonStyle(buttonStyle: ButtonStyle): Builder

            @BindsInstance
            fun listener(listener: OnboardingHeaderBarInteractor.Listener): Builder

            @BindsInstance
            fun view(view: OnboardingHeaderBarView): Builder

            @BindsInstance
            fun interactor(interactor: OnboardingHeaderBarInteractor): Builder

            /**
             * This sets the component dependency, not a bound instance, so it must be called
             * before build or Dagger's build fails.
             */
            fun parentComponent(parentComponent: ParentComponent): Builder

            fun build(): Component
        }
    }

    /**
     * Each style pairs an icon with its accessibility label, and the interactor pushes both to the
     * view when it becomes active.
     */
    enum class ButtonStyle(@DrawableRes val imageId: Int, @StringRes val contentDescriptionId: Int) {
        BACK(R.drawable._986c_ic_arrow_back, R.string._986c_back),
        CLOSE(R.drawable._986c_ic_close_white, R.string._986c_close_button_content_description),
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            /**
             * Dagger can supply the Component parameter because a component can provide itself.
             */
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: OnboardingHeaderBarView,
                interactor: OnboardingHeaderBarInteractor,
            ): OnboardingHeaderBarRouter {
                return OnboardingHeaderBarRouter(view, interactor, component)
            }
        }
    }
}
