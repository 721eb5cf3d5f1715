/*
 * Routes the bot chat screen's child views. It builds and attaches a header and a page once each,
 * and opens modals such as end visit and skip options over them in the modal container. Each child
 * router is kept in a nullable field, so a non-null field marks it attached and guards against
 * attaching it twice. Opening a modal pushes false into a shared BehaviorSubject that the page and
 * header builders receive, and each detach pushes true. Detach methods return the removal
 * Completable, or an already completed one when nothing is attached, so callers can chain on it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker.DatePickerBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker.DatePickerRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.AllergyFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.AllergyFlowRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.MedicalHistoryFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.MedicalHistoryFlowRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.MedicationFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.MedicationFlowRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions.SkipOptionsBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions.SkipOptionsRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.BotChatPageBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.BotChatPageRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice.InactiveDeviceRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.fadeOutAndRemoveView
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

/**
 * The builders are injected so each child is built on demand from them; the view supplies
 * pageContainer, headerContainer and modalContainer as the parent containers.
 */
class BotChatRouter(view: BotChatView,
                             interactor: BotChatInteractor,
                             component: BotChatBuilder.Component,
                             val botChatHeaderBuilder: BotChatHeaderBuilder,
                             val botChatPageBuilder: BotChatPageBuilder,
                             val pickerListBuilder: PickerListBuilder,
                             val endVisitBuilder: EndVisitBuilder,
                             val visitEndedBuilder: VisitEndedBuilder,
                             val skipOptionsBuilder: SkipOptionsBuilder,
                             val medicationFlowBuilder: MedicationFlowBuilder,
                             val allergyFlowBuilder: AllergyFlowBuilder,
                             val medicalHistoryFlowBuilder: MedicalHistoryFlowBuilder,
                             val inactiveDeviceBuilder: InactiveDeviceBuilder,
                             val datePickerBuilder: DatePickerBuilder,
                             val providerDrawerBuilder: ProviderDrawerBuilder)
    : ViewRouter<BotChatView, BotChatInteractor>(view, interactor, component) {

    /**
     * It is created with no initial value, so a subscriber receives nothing until the first modal
     * is attached or detached; after that, as a BehaviorSubject, it replays the latest flag to
     * each new subscriber. It is a single Boolean, not a count: with end visit and skip options
     * both open, detaching either one emits true.
     */
    val setContentsAccessible = BehaviorSubject.create<Boolean>()

    /**
     * A non-null field means that child is attached; the attach and detach methods below read it
     * as their guard and set or clear it.
     */
    var headerRouter: BotChatHeaderRouter? = null
    var pageRouter: BotChatPageRouter? = null
    var pickerList: PickerListRouter? = null
    var endVisit: EndVisitRouter? = null
    var visitEnded: VisitEndedRouter? = null
    var skipOptions: SkipOptionsRouter? = null
    var medicationFlow: MedicationFlowRouter? = null
    var allergyFlow: AllergyFlowRouter? = null
    var medicalHistoryFlow: MedicalHistoryFlowRouter? = null
    var inactiveDevice: InactiveDeviceRouter? = null
    var datePicker: DatePickerRouter? = null
    var providerDrawer: ProviderDrawerRouter? = null

    fun attachPage() {
        // This guard keeps a second call from building another page and adding a duplicate view.
        if (pageRouter != null) { return }

        // The page is built with the same subject as the header, so both receive the same
        // accessibility flag.
        val router = botChatPageBuilder.build(view.pageContainer, setContentsAccessible)
        attachChild(router)
        view.pageContainer.addView(router.view, AddTransition.FADE_IN)
        pageRouter = router
    }

    /**
     * Does nothing if already attached.
     */
    fun attachHeader() {
        if (headerRouter != null) { return }
        val router = botChatHeaderBuilder.build(view.headerContainer, setContentsAccessible)
        attachChild(router)
        // Unlike the page, the header view is added without a transition.
        view.headerContainer.addView(router.view)
        headerRouter = router
    }

    /**
     * The modals below open only when theirs is not attached; page and header stop being accessible
     * while a modal covers them.
     */
    fun attachEndVisit() {
        if (endVisit != null) { return }
        val router = endVisitBuilder.build(view.modalContainer)
        // Accessibility is switched off before the modal is attached and shown, so the page and
        // header see false before the modal view is in place.
        setPageAndHeaderAccessible(false)
        attachChild(router)
        view.modalContainer.addView(router.view, AddTransition.MODAL_INPUT_SLIDE_UP)
        endVisit = router
    }

    /**
     * The options list is handed to the builder as given; if skip options is already open, a new
     * list is ignored and the existing modal stays.
     */
    fun attachSkipOptions(options: List<String>) {
        if (skipOptions != null) { return }
        val router = skipOptionsBuilder.build(view.modalContainer, options)
        setPageAndHeaderAccessible(false)
        attachChild(router)
        view.modalContainer.addView(router.view, AddTransition.MODAL_INPUT_SLIDE_UP)
        skipOptions = router
    }

    /**
     * Public: the consumers beside the interactor attach and detach children through the router.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    /**
     * This is made public for the same reason as attachChild above; the detach methods here call
     * it too.
     */
    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

    /**
     * Each detach restores accessibility, detaches the child router and clears its field at once,
     * then returns the Completable for removing its view with the slide-down transition. Because
     * the field is cleared before the removal starts, a repeated call returns
     * Completable.complete() instead of removing the view again.
     */
    fun detachPickerList(): Completable {
        // With no picker list attached there is nothing to close, so callers receive a completed
        // Completable and accessibility is left as it was.
        val router = pickerList ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        pickerList = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    fun detachEndVisit(): Completable {
        val router = endVisit ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        endVisit = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    fun detachSkipOptions(): Completable {
        val router = skipOptions ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        skipOptions = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    fun detachMedicationFlow(): Completable {
        val router = medicationFlow ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        medicationFlow = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    fun detachAllergyFlow(): Completable {
        val router = allergyFlow ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        allergyFlow = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    fun detachMedicalHistoryFlow(): Completable {
        val router = medicalHistoryFlow ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        medicalHistoryFlow = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    /**
     * Like the other detach methods, it sets accessibility to true even if another modal is still
     * open.
     */
    fun detachDatePicker(): Completable {
        val router = datePicker ?: return Completable.complete()
        setPageAndHeaderAccessible(true)
        detachChild(router)
        datePicker = null
        return view.modalContainer.fadeOutAndRemoveView(router.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
    }

    /**
     * This is the only place in this class that writes to setContentsAccessible: false while a
     * modal opens, true when one closes.
     */
    fun setPageAndHeaderAccessible(enable: Boolean) {
        setContentsAccessible.onNext(enable)
    }
}
