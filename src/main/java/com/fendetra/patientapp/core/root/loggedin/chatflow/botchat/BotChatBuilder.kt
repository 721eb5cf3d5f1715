/*
 * Assembles the bot chat RIB. build inflates a BotChatView, creates a new BotChatInteractor and
 * hands both, with the parent dependency, to the Dagger component, which yields the BotChatRouter.
 * The Module companion turns the interactor into listener objects for the child RIBs. It also
 * constructs the router with one builder per child, and every one of those builders gets the same
 * Component. Component must therefore satisfy every child's ParentComponent, while this RIB's own
 * parent only has to supply a BotChatInteractor.Listener. Adding a child builder to the router
 * means adding its ParentComponent to Component's supertypes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker.DatePickerBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.AllergyFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.MedicalHistoryFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.MedicationFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions.SkipOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.BotChatPageBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

/**
 * The ViewBuilder base keeps the parent dependency passed here and provides createView, which
 * calls inflateView below.
 */
class BotChatBuilder(dependency: ParentComponent) : ViewBuilder<BotChatView, BotChatRouter, BotChatBuilder.ParentComponent>(dependency)
{
//    exposes what the child RIBs need from this RIB
    interface Component : InteractorBaseComponent<BotChatInteractor>, BotChatHeaderBuilder.ParentComponent, BotChatPageBuilder.ParentComponent, PickerListBuilder.ParentComponent, EndVisitBuilder.ParentComponent, VisitEndedBuilder.ParentComponent, SkipOptionsBuilder.ParentComponent, MedicationFlowBuilder.ParentComponent, AllergyFlowBuilder.ParentComponent, MedicalHistoryFlowBuilder.ParentComponent, InactiveDeviceBuilder.ParentComponent, DatePickerBuilder.ParentComponent, ProviderDrawerBuilder.ParentComponent
    {
        // build() returns whatever this accessor yields, so the router it gives must already carry
        // all the child builders.
        fun botChatRouter(): BotChatRouter
    }

    /**
     * Each call creates its own view and interactor, so two routers built from one builder never
     * share either of them.
     */
    fun build(parentViewGroup: ViewGroup): BotChatRouter {
        val view = createView(parentViewGroup)
        // The interactor is created here rather than by injection and handed to the component
        // together with the view and the parent dependency.
        val interactor = BotChatInteractor()
        return DaggerBotChatBuilder_Component(dependency, view, interactor).botChatRouter()
    }

//    provides the listeners the child RIBs report back to, each an inner class of the interactor
    @dagger.Module interface Module
    {
        // Keeping the @Provides functions in the companion object lets them be called without any
        // instance of the Module interface.
        companion object
        {
            // Each listener is constructed as an inner class of the given interactor, so its
            // callbacks act on that interactor's state. Each call of one of these functions
            // creates a new listener object.
            @Provides internal fun botChatHeaderListener(interactor: BotChatInteractor): BotChatInteractor.BotChatHeaderListener = interactor.BotChatHeaderListener()
            @Provides internal fun botChatPageListener(interactor: BotChatInteractor): BotChatInteractor.BotChatPageListener = interactor.BotChatPageListener()
            @Provides internal fun pickerListListener(interactor: BotChatInteractor): BotChatInteractor.PickerListListener = interactor.PickerListListener()
            @Provides internal fun endVisitListener(interactor: BotChatInteractor): BotChatInteractor.EndVisitListener = interactor.EndVisitListener()
            @Provides internal fun visitEndedListener(interactor: BotChatInteractor): BotChatInteractor.VisitEndedListener = interactor.VisitEndedListener()
            @Provides internal fun skipOptionsListener(interactor: BotChatInteractor): BotChatInteractor.SkipOptionsListener = interactor.SkipOptionsListener()
            @Provides internal fun medicationFlowListener(interactor: BotChatInteractor): BotChatInteractor.MedicationFlowInteractorListener = interactor.MedicationFlowInteractorListener()
            @Provides internal fun allergyFlowListener(interactor: BotChatInteractor): BotChatInteractor.AllergyFlowInteractorListener = interactor.AllergyFlowInteractorListener()
            @Provides internal fun medicalHistoryFlowListener(interactor: BotChatInteractor): BotChatInteractor.MedicalHistoryFlowInteractorListener = interactor.MedicalHistoryFlowInteractorListener()
            @Provides internal fun datePickerListener(interactor: BotChatInteractor): BotChatInteractor.DatePickerListener = interactor.DatePickerListener()
            @Provides internal fun providerDrawerListener(interactor: BotChatInteractor): BotChatInteractor.ProviderDrawerListener = interactor.ProviderDrawerListener()

            //    link the builders to the interactors, injecting the interactor into the router
            @Provides
            internal fun router(
                component: Component,
                view: BotChatView,
                interactor: BotChatInteractor
            ): BotChatRouter {
                // Arguments are positional and must follow BotChatRouter's parameter order. All
                // twelve child builders receive the same component, which is why Component extends
                // each of their ParentComponent interfaces.
                return BotChatRouter(
                    view, interactor, component, BotChatHeaderBuilder(component),
                    BotChatPageBuilder(component), PickerListBuilder(component), EndVisitBuilder(component), VisitEndedBuilder(component), SkipOptionsBuilder(component), MedicationFlowBuilder(component), AllergyFlowBuilder(component), MedicalHistoryFlowBuilder(component), InactiveDeviceBuilder(component), DatePickerBuilder(component), ProviderDrawerBuilder(component)
                )
            }
        }
    }

    interface ParentComponent {
        /**
         * This is the only thing the parent must provide through the dependency given to the
         * constructor.
         */
        fun getListener(): BotChatInteractor.Listener
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BotChatView {
        // With attachToRoot false, inflate returns the layout's own root instead of the parent,
        // which the cast relies on, and the parent only supplies layout parameters. If the layout
        // root is not a BotChatView, the cast throws ClassCastException.
        return inflater.inflate(R.layout._986c_bot_chat_view, parentViewGroup, false) as BotChatView
    }
}
