/*
 * Builds the flow screen. The builder inflates a FrameLayout-based FlowView and creates a
 * FlowInteractor. It hands both to the Dagger component, together with the parent dependency and
 * the Configuration, and the component's router provider returns the FlowRouter. Module supplies
 * the current-date function, the URI parser and the encounter API target. Component extends the
 * parent interfaces of the bot, dynamic input and custom tab builders, so those child builders can
 * be built straight from it.
 */
package com.fendetra.flowrunner.android.rib

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.flowrunner.android.components.bot.BotBuilder
import com.fendetra.flowrunner.android.components.browser.ChromeCustomTabBuilder
import com.fendetra.flowrunner.android.components.dynamicinput.DynamicInputBuilder
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import org.joda.time.LocalDate

class FlowBuilder(dependency: ParentComponent) : ViewBuilder<FlowView?, FlowRouter?, FlowBuilder.ParentComponent?>(dependency) {

    public override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): FlowView {
        return FlowView(context = parentViewGroup.context)
    }

    /**
     * What the enclosing screen must supply: the flow's shared dependencies and the listener that
     * receives flow events.
     */
    interface ParentComponent {

        val flowDependencies: FlowDependencies

        val flowListener: FlowListener
    }

    /**
     * Builds the flow screen for [configuration] under [parentView].
     */
    fun build(parentView: ViewGroup, configuration: Configuration): FlowRouter {
        // Each call makes a new view and a new interactor, so calling build twice gives two
        // independent flow screens.
        val view = createView(parentView)
        val interactor = FlowInteractor()
        return DaggerFlowBuilder_Component(Module(), dependency, interactor, view, configuration).routerProvider.get()
    }

    class Module {
        /**
         * Hands out the object itself, which reads the current UTC date each time it is invoked
         * rather than once.
         */
        fun localDateNowBuilder(): () -> LocalDate = LocalDateNowBuilder

        /**
         * Each call to the returned function parses its text with Uri.parse.
         */
        fun uriBuilder(): (String) -> Uri = UriBuilder

        /**
         * Encounter events go through the app's own encounter API, which signs its requests in.
         */
        fun encounterApiTarget(): EncounterApiTarget = SDK98point6Internal.component.encounterApiTarget()
    }

    /**
     * Extending these parent interfaces lets this one component be passed directly to BotBuilder,
     * DynamicInputBuilder and ChromeCustomTabBuilder.
     */
    interface Component : InteractorBaseComponent<FlowInteractor?>, BotBuilder.ParentComponent, DynamicInputBuilder.ParentComponent, ChromeCustomTabBuilder.ParentComponent
}
