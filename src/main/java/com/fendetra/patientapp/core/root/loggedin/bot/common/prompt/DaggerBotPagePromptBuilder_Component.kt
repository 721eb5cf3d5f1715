/*
 * Builds the object graph for one prompt from values set on its Builder. The Builder holds the
 * view, interactor, listener and tag as required lateinit fields. It also holds the text, icon,
 * content description and style of up to three buttons as nullable fields that default to null.
 * inject() copies each of these onto the interactor unchanged, so a null left in the Builder
 * reaches the interactor as null, and the router is built once, on first request.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Wires one prompt: the view is the presenter; the button texts, icon, styles and tag are bound as
 * given to build().
 */
internal class DaggerBotPagePromptBuilder_Component private constructor(
  private val builder: Builder,
) : BotPagePromptBuilder.Component {

  /**
   * The router lambda captures this component, but it runs only on the first router() call, after
   * construction has finished.
   */
  private val routerProvider: Provider<BotPagePromptRouter> = DoubleCheck.provider(Provider {
    BotPagePromptBuilder.Module.router(this, builder.view, builder.interactor)
  })

  override fun router(): BotPagePromptRouter = routerProvider.get()

  /**
   * Values are read from the Builder at call time, so setting a Builder field after build() still
   * changes what a later inject() copies.
   */
  override fun inject(interactor: BotPagePromptInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, builder.view)
    interactor.presenter = builder.view
    interactor.listener = builder.listener
    interactor.primaryButtonText = builder.primaryButtonText
    interactor.primaryButtonIconResId = builder.primaryButtonIconResId
    interactor.secondaryButtonText = builder.secondaryButtonText
    interactor.secondaryButtonContentDescription = builder.secondaryButtonContentDescription
    interactor.secondaryButtonStyle = builder.secondaryButtonStyle
    interactor.tertiaryButtonText = builder.tertiaryButtonText
    interactor.tertiaryButtonContentDescription = builder.tertiaryButtonContentDescription
    interactor.tertiaryButtonStyle = builder.tertiaryButtonStyle
    interactor.tag = builder.tag
  }

  class Builder : BotPagePromptBuilder.Component.Builder {
    /**
     * These must be set before inject(), because interactor, view and listener are read there or
     * by the router, and an unset one throws when first read.
     */
    lateinit var interactor: BotPagePromptInteractor
    lateinit var view: BotPagePromptView
    lateinit var parentComponent: BotPagePromptBuilder.ParentComponent
    lateinit var listener: BotPagePromptInteractor.Listener
    /**
     * Optional button settings: each stays null unless its setter is called, and passing null to a
     * setter clears it again.
     */
    var primaryButtonText: String? = null
    var primaryButtonIconResId: Int? = null
    var secondaryButtonText: String? = null
    var secondaryButtonContentDescription: String? = null
    var secondaryButtonStyle: SecondaryButtonStyle? = null
    var tertiaryButtonText: String? = null
    var tertiaryButtonContentDescription: String? = null
    var tertiaryButtonStyle: TertiaryButtonStyle? = null
    /**
     * The tag has no default, so inject() throws UninitializedPropertyAccessException if tag() was
     * never called.
     */
    lateinit var tag: Any

    override fun interactor(interactor: BotPagePromptInteractor) = apply { this.interactor = interactor }

    override fun view(view: BotPagePromptView) = apply { this.view = view }

    override fun parentComponent(parentComponent: BotPagePromptBuilder.ParentComponent) = apply { this.parentComponent = parentComponent }

    override fun listener(listener: BotPagePromptInteractor.Listener) = apply { this.listener = listener }

    override fun primaryButtonText(primaryButtonText: String?) = apply { this.primaryButtonText = primaryButtonText }

    override fun primaryButtonIconResId(primaryButtonIconResId: Int?) = apply { this.primaryButtonIconResId = primaryButtonIconResId }

    override fun secondaryButtonText(secondaryButtonText: String?) = apply { this.secondaryButtonText = secondaryButtonText }

    override fun secondaryButtonContentDescription(secondaryButtonContentDescription: String?) =
        apply { this.secondaryButtonContentDescription = secondaryButtonContentDescription }

    override fun secondaryButtonStyle(secondaryButtonStyle: SecondaryButtonStyle?) = apply { this.secondaryButtonStyle = secondaryButtonStyle }

    override fun tertiaryButtonText(tertiaryButtonText: String?) = apply { this.tertiaryButtonText = tertiaryButtonText }

    override fun tertiaryButtonContentDescription(tertiaryButtonContentDescription: String?) =
        apply { this.tertiaryButtonContentDescription = tertiaryButtonContentDescription }

    override fun tertiaryButtonStyle(tertiaryButtonStyle: TertiaryButtonStyle?) = apply { this.tertiaryButtonStyle = tertiaryButtonStyle }

    override fun tag(tag: Any) = apply { this.tag = tag }

    /**
     * build() does no checking; it only wraps this Builder.
     */
    override fun build(): BotPagePromptBuilder.Component = DaggerBotPagePromptBuilder_Component(this)
  }

  companion object {
    @JvmStatic
    fun builder(): BotPagePromptBuilder.Component.Builder = Builder()
  }
}
