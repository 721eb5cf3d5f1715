/*
 * Drives a place-picking flow for one place type. It attaches one child screen at a time: a home
 * display (the full screen, or content only when running inside the bot), a search list, or a
 * manual-entry form. It swaps between them as their listeners report back. selectedPlace is the
 * shared state that every child listener reads or writes, and each swap detaches the current child
 * before attaching the next. Picking, editing or removing a place updates the header button at
 * once and then patches the patient profile in the background. The argument fields must be set
 * before activation, since placeType and patientId are lateinit.
 */
package com.fendetra.patientapp.core.components.places

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.bothome.PlaceSearchBotHomeInteractor
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormInteractor
import com.fendetra.patientapp.core.components.places.home.PlaceSearchHomeInteractor
import com.fendetra.patientapp.core.components.places.list.PlaceSearchListInteractor
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.UINotificationService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

/** Choose the pharmacy or PCP */

class PlaceSearchInteractor : Interactor<PlaceSearchInteractor.PlaceSearchPresenter, PlaceSearchRouter>() {

    // args
    lateinit var patientId: String
    /**
     * Decides in attachHome whether home is attached as the full home child or as home content.
     */
    var botContext = BotContext.OUTSIDE_BOT
    /**
     * Decides which navigation button attachHome and removeClicked request; BACK_BUTTON yields
     * BACK for every place type and selection.
     */
    var headerMode = HeaderMode.BACK_BUTTON
    /**
     * Selects pharmacy versus physician handling in the profile patch, the toast text, the button
     * choice and the empty-profile patch on removal.
     */
    lateinit var placeType: PlaceType
    /**
     * Starting value of selectedPlace; continueClicked compares against it to tell whether a
     * pediatric pharmacy was changed.
     */
    var initialPlace: Place? = null

    // state
    var selectedPlace: Place? = null

    
    /**
     * Source of the skip, back and continue click streams, and the target for button state and
     * toasts.
     */
    @Inject lateinit var presenter: PlaceSearchPresenter
    @Inject lateinit var logger: Logger
    @Inject lateinit var listener: Listener
    @Inject lateinit var profileService: ProfileService
    @Inject lateinit var uiNotificationService: UINotificationService
    /**
     * Profile-patch results are observed on this scheduler before the presenter is touched, so
     * toasts are shown on its thread.
     */
    @Inject lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Skip and back taps go straight to the parent listener with the current placeType;
        // autoDisposable ends both subscriptions when this interactor deactivates.
        presenter.skipButtonClicked
                .autoDisposable(this)
                .subscribe { listener.skippedPlaceSelection(placeType) }

        presenter.backButtonClicked
                .autoDisposable(this)
                .subscribe { listener.backPressed(placeType) }

        // Seeding selectedPlace before attachHome makes the first screen and button reflect the
        // pre-chosen place. For example, a null initialPlace for a pharmacy under SKIP_CONTINUE
        // shows CONTINUE_DISABLED.
        selectedPlace = initialPlace
        attachHome(selectedPlace)
    }

    /**
     * Offers the back press to each child in turn: form first, then list, then home. The first
     * child that returns true stops the chain.
     */
    override fun handleBackPress() : Boolean {
        // let children handle the backpress first
        if(router.formRouter?.handleBackPress() == true) { return true }
        if(router.searchListRouter?.handleBackPress() == true) { return true }
        if(router.homeRouter?.handleBackPress() == true) { return true }

        // if children didn't handle it, we have defaulted to going back to the parent.
        listener.backPressed(placeType = placeType)
        // Returns true in every case, so the press never propagates past this interactor; the
        // parent listener decides what follows.
        return true
    }

    /**
     * Both pharmacy types map to the pharmacy patch; every other place type falls through to the
     * PCP patch.
     */
    fun Place.toProfilePatchBody(type: PlaceType): Profile = when (type) {
        PlaceType.PHARMACY_PEDIATRIC, PlaceType.PHARMACY -> getAsPharmacyProfilePatch()
        else -> getAsPcpProfilePatch()
    }

    // Forms
    fun attachForm(place: Place?) {
        // The form shares the presenter's continue stream. It is prefilled with the given place,
        // or left empty when the place is null, as after manuallyEnterClicked.
        router.attachForm(
                continueClicked = presenter.continueButtonClicked,
                initialPlace = place,
                placeType = this.placeType
        )
    }

    inner class PlaceSearchFormListener : PlaceSearchFormInteractor.Listener {

        override fun editedPlace(place: Place, placeType: PlaceType) {
            // Set before attachHome so that later continue, edit and remove actions see the edited
            // place.
            selectedPlace = place
            // The form is detached before home is attached, keeping a single child on screen.
            router.detachForm()

            attachHome(place)
            listener.setInitialFocusForAccessibility()

            // Uses the placeType passed by the form, which shadows the field. The patch starts
            // after the UI has already switched to home, so a failed patch is only logged and
            // selectedPlace keeps the new value.
            val patch = place.toProfilePatchBody(placeType)
            // On success the toast names a pharmacy for either pharmacy type and a physician for
            // any other type.
            val text = when(placeType) {
                PlaceType.PHARMACY_PEDIATRIC, PlaceType.PHARMACY -> R.string._986c_pharmacy_updated
                else -> R.string._986c_physician_updated
            }

            // kickoff place store update
            profileService
                    .patchProfileForcefully(patientId, patch)
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this@PlaceSearchInteractor)
                    .subscribe({ _ -> presenter.displayToast(text) }, { logger.error("Profile patch failed after editing place") })
        }

        /**
         * Cancel returns home with the previous selectedPlace rather than the form's contents, and
         * sends no profile patch.
         */
        override fun cancelClicks(placeType: PlaceType) {
            router.detachForm()

            attachHome(selectedPlace)
            listener.setInitialFocusForAccessibility()
        }
    }

    // Search List
    fun attachList() {
        router.attachList(
                placeType = placeType
        )
    }

    /**
     * A selection from the list is handled exactly like a form edit, including the profile patch
     * and the toast.
     */
    inner class PlaceSearchListener : PlaceSearchListInteractor.Listener {

        override fun selectedPlace(place: Place, placeType: PlaceType) {
            selectedPlace = place
            router.detachList()

            attachHome(place)
            listener.setInitialFocusForAccessibility()

            // The patch and the toast follow the placeType reported by the list, not the field.
            val patch = place.toProfilePatchBody(placeType)
            val text = when(placeType) {
                PlaceType.PHARMACY_PEDIATRIC, PlaceType.PHARMACY -> R.string._986c_pharmacy_updated
                else -> R.string._986c_physician_updated
            }

            // kickoff place store update
            profileService
                    .patchProfileForcefully(patientId, patch)
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this@PlaceSearchInteractor)
                    .subscribe({ _ -> presenter.displayToast(text) }, { logger.error("Profile patch failed after selecting place") })
        }

        /**
         * Returns home with the selection unchanged and sends no patch.
         */
        override fun canceled() {
            router.detachList()
            attachHome(selectedPlace)
            listener.setInitialFocusForAccessibility()
        }

        /**
         * Goes from the list straight to an empty form without passing through home. The form's
         * cancel later lands on home with the earlier selection.
         */
        override fun manuallyEnterClicked() {
            router.detachList()
            attachForm(null)
        }
    }

    /**
     * Callbacks to the parent. continueCheckIn gets isChanged false only for an unchanged
     * pediatric pharmacy.
     */
    interface Listener {
        fun skippedPlaceSelection(placeType: PlaceType)
        fun backPressed(placeType: PlaceType)
        fun continueCheckIn(place: Place?, placeType: PlaceType, isChanged: Boolean)
        fun setInitialFocusForAccessibility()
    }

    // Home
    fun attachHome(place: Place?) {
        // Worked cases under SKIP_CONTINUE: a PCP with no place gives SKIP and with a place gives
        // CONTINUE_ENABLED. A pharmacy with no place gives CONTINUE_DISABLED instead of SKIP.
        val continueButtonType = when(headerMode) {
            HeaderMode.SKIP_CONTINUE -> when(placeType) {
                PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                    if(place == null) {
                        ButtonType.CONTINUE_DISABLED
                    } else {
                        ButtonType.CONTINUE_ENABLED
                    }
                }
                else -> {
                    if(place == null) {
                        ButtonType.SKIP
                    } else {
                        ButtonType.CONTINUE_ENABLED
                    }
                }
            }
            HeaderMode.BACK_BUTTON -> ButtonType.BACK
        }
        presenter.setNavigationButtons(continueButtonType)

        // Inside the bot the content-only child is attached. Its listener therefore detaches with
        // detachHomeContent, while the full home listener uses detachHome.
        when(botContext) {
            BotContext.WITHIN_BOT -> router.attachHomeContent(
                    continueClicked = presenter.continueButtonClicked,
                    initialPlace = place,
                    placeType = placeType
            )
            BotContext.OUTSIDE_BOT -> router.attachHome(
                    continueClicked = presenter.continueButtonClicked,
                    initialPlace = place,
                    placeType = placeType
            )
        }
    }

    /**
     * Handles events from the full home screen; each action detaches home before attaching the
     * next child.
     */
    inner class PlaceSearchHomeListener : PlaceSearchHomeInteractor.Listener {

        override fun searchClicked() {
            router.detachHome()
            attachList()
        }

        /**
         * Worked cases: for a pediatric pharmacy where selectedPlace equals initialPlace, it
         * continues with isChanged false, even when both are null. For any other case, a null
         * selection is logged and ignored; otherwise it continues with isChanged true.
         */
        override fun continueClicked() {
            // an unchanged pediatric pharmacy continues without being flagged as changed
            if(placeType == PlaceType.PHARMACY_PEDIATRIC && selectedPlace == initialPlace) {
                listener.continueCheckIn(selectedPlace, placeType, false)
                return
            }

            if (selectedPlace == null) {
                logger.error("Continue clicked with null place in Display Rib")
                return
            }
            listener.continueCheckIn(selectedPlace, placeType, true)
        }

        /**
         * The form is prefilled with the current selection, which may be null.
         */
        override fun editClicked() {
            router.detachHome()
            attachForm(selectedPlace)
        }

        /**
         * Clears the selection without re-attaching home: only the header button is reset and an
         * empty pharmacy or PCP profile is patched. Success is ignored and failure is logged.
         */
        override fun removeClicked(placeType: PlaceType) {
            selectedPlace = null

            when(placeType) {
                PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                    // Matches attachHome's null-place case for pharmacies: CONTINUE_DISABLED under
                    // SKIP_CONTINUE.
                    val type = when(headerMode) {
                        HeaderMode.SKIP_CONTINUE -> ButtonType.CONTINUE_DISABLED
                        HeaderMode.BACK_BUTTON -> ButtonType.BACK
                    }
                    presenter.setNavigationButtons(type)
                    listener.setInitialFocusForAccessibility()
                    profileService
                            .getEmptyPharmacyProfile()
                            .run {
                                profileService.patchProfileForcefully(patientId, this)
                                        .observeOn(mainThreadScheduler)
                                        .autoDisposable(this@PlaceSearchInteractor)
                                        .subscribe({ _ -> }, { logger.error("Profile patch failed after removing place") })
                            }
                }
                else -> {
                    // Matches attachHome's null-place case for non-pharmacy types: SKIP under
                    // SKIP_CONTINUE.
                    val type = when(headerMode) {
                        HeaderMode.SKIP_CONTINUE -> ButtonType.SKIP
                        HeaderMode.BACK_BUTTON -> ButtonType.BACK
                    }
                    presenter.setNavigationButtons(type)
                    listener.setInitialFocusForAccessibility()
                    profileService
                            .getEmptyPcpProfile()
                            .run {
                                profileService.patchProfileForcefully(patientId, this)
                                        .observeOn(mainThreadScheduler)
                                        .autoDisposable(this@PlaceSearchInteractor)
                                        .subscribe({ _ -> }, { logger.error("Profile patch failed after removing place") })
                            }
                }
            }
        }

    }

    /**
     * Bot-context counterpart of PlaceSearchHomeListener. It behaves the same except that it
     * detaches the home content child.
     */
    inner class PlaceSearchBotHomeListener : PlaceSearchBotHomeInteractor.Listener {

        override fun searchClicked() {
            router.detachHomeContent()
            attachList()
        }

        /**
         * Same rule as the home listener: an unchanged pediatric pharmacy continues with isChanged
         * false, a null selection otherwise is logged and dropped.
         */
        override fun continueClicked() {
            // an unchanged pediatric pharmacy continues without being flagged as changed
            if(placeType == PlaceType.PHARMACY_PEDIATRIC && selectedPlace == initialPlace) {
                listener.continueCheckIn(selectedPlace, placeType, false)
                return
            }

            if (selectedPlace == null) {
                logger.error("Continue clicked with null place in Display Rib")
                return
            }
            listener.continueCheckIn(selectedPlace, placeType, true)
        }

        override fun editClicked() {
            router.detachHomeContent()
            attachForm(selectedPlace)
        }

        /**
         * Same as the home listener's removal: the selection is cleared, the button is reset and
         * an empty profile patch is sent, with home left attached.
         */
        override fun removeClicked(placeType: PlaceType) {
            selectedPlace = null

            when(placeType) {
                PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                    val type = when(headerMode) {
                        HeaderMode.SKIP_CONTINUE -> ButtonType.CONTINUE_DISABLED
                        HeaderMode.BACK_BUTTON -> ButtonType.BACK
                    }
                    presenter.setNavigationButtons(type)
                    listener.setInitialFocusForAccessibility()
                    profileService
                            .getEmptyPharmacyProfile()
                            .run {
                                profileService.patchProfileForcefully(patientId, this)
                                        .observeOn(mainThreadScheduler)
                                        .autoDisposable(this@PlaceSearchInteractor)
                                        .subscribe({ _ -> }, { logger.error("Profile patch failed after removing place") })
                            }
                }
                else -> {
                    val type = when(headerMode) {
                        HeaderMode.SKIP_CONTINUE -> ButtonType.SKIP
                        HeaderMode.BACK_BUTTON -> ButtonType.BACK
                    }
                    presenter.setNavigationButtons(type)
                    listener.setInitialFocusForAccessibility()
                    profileService
                            .getEmptyPcpProfile()
                            .run {
                                profileService.patchProfileForcefully(patientId, this)
                                        .observeOn(mainThreadScheduler)
                                        .autoDisposable(this@PlaceSearchInteractor)
                                        .subscribe({ _ -> }, { logger.error("Profile patch failed after removing place") })
                            }
                }
            }
        }

    }


    /**
     * CONTINUE_DISABLED is chosen only for pharmacy types with no selection, and SKIP only for
     * other types with none.
     */
    enum class ButtonType {
        CONTINUE_ENABLED, SKIP, BACK, CONTINUE_DISABLED
    }

    /**
     * continueButtonClicked is not subscribed here; it is handed to the home and form children
     * when they are attached.
     */
    interface PlaceSearchPresenter {
        val continueButtonClicked: Observable<Unit>
        val skipButtonClicked: Observable<Unit>
        val backButtonClicked: Observable<Unit>

        fun setNavigationButtons(type: ButtonType)
        fun displayToast(resId: Int)
    }
}
