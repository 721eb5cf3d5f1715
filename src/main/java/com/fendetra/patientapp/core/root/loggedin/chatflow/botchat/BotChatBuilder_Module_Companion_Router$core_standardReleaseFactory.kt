/*
 * Builds the bot chat router on request, the same way as the router function in the builder's
 * Module. get() pulls the component, view and interactor from their providers. It then passes
 * them, with one newly created builder per child RIB, to BotChatRouter's constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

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
import dagger.internal.Factory
import javax.inject.Provider

public class `BotChatBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  val componentProvider: Provider<BotChatBuilder.Component>,
  val viewProvider: Provider<BotChatView>,
  val interactorProvider: Provider<BotChatInteractor>
) : Factory<BotChatRouter> {
  /**
   * Each provider is read once and the result reused, so the router and all its child builders
   * share one component within a single get() call.
   */
  public override fun get(): BotChatRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // Arguments are positional and must follow BotChatRouter's parameter order. A second get()
    // builds a new router with new child builders.
    return BotChatRouter(view, interactor, component, BotChatHeaderBuilder(component),
        BotChatPageBuilder(component), PickerListBuilder(component), EndVisitBuilder(component),
        VisitEndedBuilder(component), SkipOptionsBuilder(component),
        MedicationFlowBuilder(component), AllergyFlowBuilder(component),
        MedicalHistoryFlowBuilder(component), InactiveDeviceBuilder(component),
        DatePickerBuilder(component), ProviderDrawerBuilder(component))
  }
}
