/*
 * Builds the bot chat screen's dependencies and serves the listeners its child screens ask for.
 * The interactor passed in is wrapped once. The router is built from that wrapper on first request
 * and cached, while each listener accessor makes a fresh module factory around the same wrapper
 * and calls get() at once. inject() gathers app services, two schedulers, the activity and the
 * view's resources into the interactor, and takes its own listener from the parent component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker.DatePickerInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.AllergyFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.MedicalHistoryFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.MedicationFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions.SkipOptionsInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.BotChatPageInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerInteractor
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.KeyboardService
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the bot chat: the view is the presenter; every child listener is a new inner object of
 * this interactor on each request (the module's providers are unscoped).
 */
internal class DaggerBotChatBuilder_Component(
  private val parentComponent: BotChatBuilder.ParentComponent,
  private val view: BotChatView,
  interactorArg: BotChatInteractor
) : BotChatBuilder.Component {
  private val activityModule = ActivityModule()

  private val schedulersModule = SchedulersModule()

  /**
   * Every listener factory and the router use this same wrapper, so all of them act on the one
   * interactor this component was built with.
   */
  private val interactorProvider: Provider<BotChatInteractor> = InstanceFactory.create(interactorArg)

  /**
   * DoubleCheck caches the router, so botChatRouter() returns one instance for the life of the
   * component, unlike the listener accessors below.
   */
  private val routerProvider: Provider<BotChatRouter> = DoubleCheck.provider(
      `BotChatBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BotChatBuilder.Component>(this), InstanceFactory.create(view), interactorProvider))

  /**
   * The header component reads a property of this name from its parent in inject(); the factory
   * here is created on each read and not wrapped, so nothing in this component shares the result
   * between reads.
   */
  override val botChatHeaderListener: BotChatHeaderInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_BotChatHeaderListener$core_standardReleaseFactory`(interactorProvider).get()

  override fun getBotChatPageListener(): BotChatPageInteractor.Listener =
      `BotChatBuilder_Module_Companion_BotChatPageListener$core_standardReleaseFactory`(interactorProvider).get()

  override val pickerListListener: PickerListInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_PickerListListener$core_standardReleaseFactory`(interactorProvider).get()

  override val endVisitListener: EndVisitInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_EndVisitListener$core_standardReleaseFactory`(interactorProvider).get()

  override val visitEndedListener: VisitEndedInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_VisitEndedListener$core_standardReleaseFactory`(interactorProvider).get()

  override fun getSkipOptionsListener(): SkipOptionsInteractor.Listener =
      `BotChatBuilder_Module_Companion_SkipOptionsListener$core_standardReleaseFactory`(interactorProvider).get()

  /**
   * This is the only listener accessor with a nullable type, so its callers must handle null.
   */
  override fun getMedicationFlowListener(): MedicationFlowInteractor.Listener? =
      `BotChatBuilder_Module_Companion_MedicationFlowListener$core_standardReleaseFactory`(interactorProvider).get()

  override fun getAllergyFlowListener(): AllergyFlowInteractor.Listener =
      `BotChatBuilder_Module_Companion_AllergyFlowListener$core_standardReleaseFactory`(interactorProvider).get()

  override fun getMedicalHistoryFlowListener(): MedicalHistoryFlowInteractor.Listener =
      `BotChatBuilder_Module_Companion_MedicalHistoryFlowListener$core_standardReleaseFactory`(interactorProvider).get()

  override val datePickerListener: DatePickerInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_DatePickerListener$core_standardReleaseFactory`(interactorProvider).get()

  override val providerDrawerListener: ProviderDrawerInteractor.Listener
    get() = `BotChatBuilder_Module_Companion_ProviderDrawerListener$core_standardReleaseFactory`(interactorProvider).get()

  override fun botChatRouter(): BotChatRouter = routerProvider.get()

  override fun inject(interactor: BotChatInteractor) {
    val app = SDK98point6Internal.component
    // The activity is read once into a local and is used both as the lifecycle scope provider and
    // to build the keyboard service.
    val activity = activityModule.activity
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.context = app.context()
    interactor.lifecycleScopeProvider = activity
    interactor.presenter = view
    // When the parent is a chat flow component, this returns that component's single cached bot
    // chat listener.
    interactor.listener = parentComponent.getListener()
    interactor.encounterService = app.encounterService()
    interactor.profileService = app.profileService()
    interactor.pageModelService = app.pageModelService()
    interactor.chatService = app.chatService()
    // A new KeyboardService is made on every inject call, tied to the activity read above.
    interactor.keyboardService = KeyboardService(activity)
    interactor.tokBoxService = app.tokBoxService()
    interactor.imageIntentService = app.imageIntentService()
    interactor.activeDeviceService = app.activeDeviceService()
    interactor.mainThreadScheduler = schedulersModule.mainThreadScheduler()
    interactor.ioScheduler = schedulersModule.ioScheduler()
    // The resources come from the view passed in, not from the app context set above.
    interactor.resources = view.resources
  }
}
