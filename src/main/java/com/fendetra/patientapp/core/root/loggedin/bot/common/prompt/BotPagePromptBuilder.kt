/*
 * Assembles one bot prompt unit. It picks a layout, inflates its view, and wires the view, a new
 * interactor, the listener and each button setting into a Dagger component that returns the
 * router. BotPagePromptParams carries the per-prompt settings, and build hands each one to the
 * component as a @BindsInstance binding. The interactor receives them as injected fields, and the
 * view, bound as presenter, shows them when the interactor becomes active. Order inside build
 * matters because inflation reads the layout chosen just before it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named

class BotPagePromptBuilder(dependency: ParentComponent) : ViewBuilder<BotPagePromptView, BotPagePromptRouter, BotPagePromptBuilder.ParentComponent>(dependency) {

    fun build(parentViewGroup: ViewGroup, listener: BotPagePromptInteractor.Listener, botPagePromptParams: BotPagePromptParams): BotPagePromptRouter {
        // Must come before createView, because inflateView reads this lateinit property and throws
        // if it is unset. The value lives on the builder, so each build call replaces the layout
        // used by the previous one.
        layout = botPagePromptParams.layout
        val view = createView(parentViewGroup)
        val interactor = BotPagePromptInteractor()
        val component = DaggerBotPagePromptBuilder_Component.builder()
                .parentComponent(dependency)
                .view(view)
                .interactor(interactor)
                .listener(listener)
                .primaryButtonText(botPagePromptParams.primaryButtonText)
                .primaryButtonIconResId(botPagePromptParams.primaryButtonIconResId)
                .secondaryButtonText(botPagePromptParams.secondaryButtonText)
                .secondaryButtonContentDescription(botPagePromptParams.secondaryButtonContentDescription)
                .secondaryButtonStyle(botPagePromptParams.secondaryButtonStyle)
                .tertiaryButtonText(botPagePromptParams.tertiaryButtonText)
                .tertiaryButtonContentDescription(botPagePromptParams.tertiaryButtonContentDescription)
                .tertiaryButtonStyle(botPagePromptParams.tertiaryButtonStyle)
                .tag(botPagePromptParams.tag)
                .build()
        return component.router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotPagePromptView {
        // attachToRoot is false, so the view comes back detached for the caller to add. The cast
        // throws if the layout's root element is not a BotPagePromptView.
        return inflater.inflate(layout.layoutId, parentViewGroup, false) as BotPagePromptView
    }

    lateinit var layout: BotPagePromptLayout

    /**
     * Each layout resource must contain all three prompt button ids that BotPagePromptView looks
     * up.
     */
    enum class BotPagePromptLayout(val layoutId: Int) {
        PrimarySecondary(R.layout._986c_bot_page_prompt_view),
        OutlinedButtons(R.layout._986c_bot_page_prompt_view_small_buttons)
    }

    /**
     * A null field leaves that part of its button as the layout defines it. Only tag is required,
     * and it is passed back with every click, so one listener can serve several prompts.
     */
    data class BotPagePromptParams(
            val tag: Any,
            val primaryButtonText: String? = null,
            val primaryButtonIconResId: Int? = null,
            val secondaryButtonText: String? = null,
            val secondaryButtonContentDescription: String? = null,
            val secondaryButtonStyle: SecondaryButtonStyle? = null,
            val tertiaryButtonText: String? = null,
            val tertiaryButtonContentDescription: String? = null,
            val tertiaryButtonStyle: TertiaryButtonStyle? = null,
            val layout: BotPagePromptLayout = BotPagePromptLayout.PrimarySecondary
    )

    @dagger.Module
    abstract class Module {

        // The view acts as the interactor's presenter
        @Binds
        abstract fun presenter(view: BotPagePromptView): BotPagePromptInteractor.PromptBotPagePresenter

        companion object {
            /**
             * Sits in the companion so Dagger can use it as a static provider. The component can
             * inject itself, which is how the router receives it.
             */
            @Provides
            internal fun router(component: Component, view: BotPagePromptView, interactor: BotPagePromptInteractor): BotPagePromptRouter {
                return BotPagePromptRouter(view, interactor, component)
            }
        }
    }

    @dagger.Component(modules = [Module::class], dependencies = [ParentComponent::class])
    interface Component : InteractorBaseComponent<BotPagePromptInteractor> {

        fun router(): BotPagePromptRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: BotPagePromptInteractor): Builder

            @BindsInstance
            fun view(view: BotPagePromptView): Builder

            fun parentComponent(parentComponent: ParentComponent): Builder

            @BindsInstance
            fun listener(listener: BotPagePromptInteractor.Listener): Builder

            @BindsInstance
            fun primaryButtonText(@Named("primaryButtonText") primaryButtonText: String?): Builder

            @BindsInstance
            fun primaryButtonIconResId(primaryButtonIconResId: Int?): Builder

            @BindsInstance
            fun secondaryButtonText(@Named("secondaryButtonText") secondaryButtonText: String?): Builder

            @BindsInstance
            fun secondaryButtonContentDescription(@Named("secondaryButtonContentDescription") secondaryButtonContentDescription: String?): Builder

            @BindsInstance
            fun secondaryButtonStyle(secondaryButtonStyle: SecondaryButtonStyle?): Builder

            @BindsInstance
            fun tertiaryButtonText(@Named("tertiaryButtonText") tertiaryButtonText: String?): Builder

            @BindsInstance
            fun tertiaryButtonContentDescription(@Named("tertiaryButtonContentDescription") tertiaryButtonContentDescription: String?): Builder

            @BindsInstance
            fun tertiaryButtonStyle(tertiaryButtonStyle: TertiaryButtonStyle?): Builder

            @BindsInstance
            fun tag(tag: Any): Builder

            fun build(): Component
        }
    }

    interface ParentComponent {
    }
}
