/*
 * Builds the notifications prompt RIB. build stores whether the prompt is embedded in the check-in
 * bot and creates the view, which picks one of two layouts from that flag. It then makes a new
 * interactor and hands the parent dependency, the view and the interactor to a Dagger component
 * that constructs the router. The module supplies the router and small factories for Intent and
 * Uri, which the interactor uses to open this app's settings page. The flag is mutable builder
 * state, so it must be set before createView runs.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class NotificationsPromptBuilder(dependency: ParentComponent) : ViewBuilder<NotificationsPromptView, NotificationsPromptRouter, NotificationsPromptBuilder.ParentComponent>(dependency) {
    interface ParentComponent {

        val notificationsPromptListener: NotificationsPromptInteractor.Listener
    }

    /**
     * Builds a new [NotificationsPromptRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @param embeddedInBot whether the prompt shows as a page of the check-in bot.
     */
    fun build(parentViewGroup: ViewGroup, embeddedInBot: Boolean): NotificationsPromptRouter {
        // This must come before createView, because inflateView reads this flag to choose the
        // layout.
        this.embeddedInBot = embeddedInBot
        val view = createView(parentViewGroup)
        val interactor = NotificationsPromptInteractor()
        // The generated component wires together the parent dependency, the view and the
        // interactor; the router it returns comes from the module's router provider.
        val component = DaggerNotificationsPromptBuilder_Component(dependency, view, interactor)
        return component.notificationsPromptRouter()
    }

    // When true, the bot variant of the layout is inflated.
    var embeddedInBot: Boolean = false

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NotificationsPromptView {
        return if (embeddedInBot) {
            inflater.inflate(R.layout._986c_notifications_prompt_view_bot, parentViewGroup, false) as NotificationsPromptView
        } else {
            inflater.inflate(R.layout._986c_notifications_prompt_view, parentViewGroup, false) as NotificationsPromptView
        }
    }

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: NotificationsPromptView,
                interactor: NotificationsPromptInteractor
            ): NotificationsPromptRouter
            {
                // The component is passed along with the view and interactor, as the ViewRouter
                // constructor requires.
                return NotificationsPromptRouter(view, interactor, component)
            }

            @Provides
            @JvmStatic
            fun intentBuilder(): NotificationsPromptInteractor.IntentBuilder {
                // Wraps the Intent constructor, so the interactor gets an Intent for a given
                // action without building one itself.
                return object : NotificationsPromptInteractor.IntentBuilder {
                    override fun build(action: String): Intent {
                        return Intent(action)
                    }
                }
            }

            @Provides
            @JvmStatic
            fun uriBuilder(): NotificationsPromptInteractor.UriBuilder {
                return object : NotificationsPromptInteractor.UriBuilder {
                    override fun buildFromParts(scheme: String, schemeSpecificPart: String, fragment: String?): Uri {
                        return Uri.fromParts(scheme, schemeSpecificPart, null)
                    }
                }
            }
        }
    }
    @dagger.Component(
        modules = [Module::class],
        dependencies = [ParentComponent::class]
    )
    /**
     * Extending InteractorBaseComponent types this component to the notifications prompt
     * interactor.
     */
    interface Component : InteractorBaseComponent<NotificationsPromptInteractor> {
        fun notificationsPromptRouter(): NotificationsPromptRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: NotificationsPromptInteractor): Builder
            fun parentComponent(component: ParentComponent): Builder
            fun build(): Component
        }
    }
}
