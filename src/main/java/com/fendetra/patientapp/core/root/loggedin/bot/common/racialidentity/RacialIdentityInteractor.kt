/*
 * Runs the racial identity question. On activation it wires the presenter's three click streams to
 * consumers and merges the eight checkbox streams into userSelectedOptions. getUpdatedProfile
 * later turns that selection into a Profile. presenter and listener are lateinit and must be set
 * before didBecomeActive. isPedsVisit must also be set by then for the header to change. Each
 * consumer is given the interactor itself, so it can read the same userSelectedOptions and
 * presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.profile.RaceType
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class RacialIdentityInteractor : Interactor<RacialIdentityInteractor.RacialIdentityPresenter, RacialIdentityRouter>() {

    interface Listener {
        fun done(profile: Profile)
    }

    interface RacialIdentityPresenter {
        fun toggleOptionalFieldVisibility(visible: Boolean)

        fun toggleSkipButton(showSkip: Boolean)

        fun updateHeader()

        val viewDetailsClicks: Observable<Unit>
        val submitClicks: Observable<Unit>
        val skipClicks: Observable<Unit>

        val optionAmericanIndianSelected: Observable<Boolean>
        val optionAsianSelected: Observable<Boolean>
        val optionAfricanAmericanSelected: Observable<Boolean>
        val optionHispanicSelected: Observable<Boolean>
        val optionMiddleEasternSelected: Observable<Boolean>
        val optionPacificIslanderSelected: Observable<Boolean>
        val optionWhiteSelected: Observable<Boolean>
        val optionOtherSelected: Observable<Boolean>
        val customInput: String?
    }

    lateinit var presenter: RacialIdentityPresenter

    lateinit var listener: Listener

    @Inject
    lateinit var intentLauncher: IntentLauncher

    /**
     * Replaced on each combined emission. It stays empty until all eight option streams have
     * emitted, and getUpdatedProfile then reports I_DONT_WANT_TO_ANSWER.
     */
    var userSelectedOptions: List<RaceType> = listOf()

    /**
     * Read once, in didBecomeActive; setting it later leaves the header unchanged.
     */
    var isPedsVisit: Boolean = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        if (isPedsVisit) presenter.updateHeader()

        // autoDisposable ties each subscription to this interactor's lifecycle, so the
        // subscriptions end when it deactivates and are not stacked by later activations.
        presenter
            .viewDetailsClicks
            .autoDisposable(this)
            .subscribe(RacialIdentityBrowserConsumer(this))

        presenter
            .submitClicks
            .autoDisposable(this)
            .subscribe(RacialIdentityDoneConsumerOne(this))

        presenter
            .skipClicks
            .autoDisposable(this)
            .subscribe(RacialIdentityDoneConsumerTwo(this))

        //recompute the selected options on every change; an empty selection toggles the skip button,
        //the "Other" checkbox toggles visibility of the optional input
        combineLatest(
            presenter.optionAmericanIndianSelected,
            presenter.optionAsianSelected,
            presenter.optionAfricanAmericanSelected,
            presenter.optionHispanicSelected,
            presenter.optionMiddleEasternSelected,
            presenter.optionPacificIslanderSelected,
            presenter.optionWhiteSelected,
            presenter.optionOtherSelected
        ) { americanIndian, asian, africanAmerican, hispanic, middleEastern, pacificIslander, white, other ->
            userSelectedOptions = listOfNotNull(
                if (americanIndian) RaceType.AMERICAN_INDIAN_OR_ALASKA_NATIVE else null,
                if (asian) RaceType.ASIAN else null,
                if (africanAmerican) RaceType.BLACK_OR_AFRICAN_AMERICAN else null,
                if (hispanic) RaceType.HISPANIC_OR_LATINO_OR_SPANISH else null,
                if (middleEastern) RaceType.MIDDLE_EASTERN else null,
                if (pacificIslander) RaceType.NATIVE_HAWAIIAN_OR_PACIFIC_ISLANDER else null,
                if (white) RaceType.WHITE else null,
                if (other) RaceType.OTHER else null
            )
            // Emits the pair (nothing checked, Other checked). userSelectedOptions updates on
            // every emission, but distinctUntilChanged passes only changes of the pair to
            // RacialIdentityToggleConsumer. Nothing emits until all eight option streams have emitted once.
            userSelectedOptions.isEmpty() to other
        }
            .distinctUntilChanged()
            .autoDisposable(this)
            .subscribe(RacialIdentityToggleConsumer(this))
    }

    /**
     * Returns a Profile carrying only demographics. races is the current selection, or
     * [I_DONT_WANT_TO_ANSWER] when nothing is checked. raceCustom is the presenter's text only
     * while OTHER is selected. For example, checking Other, typing text, then switching to White
     * alone yields races [WHITE] and raceCustom null. Because it reads presenter.customInput at
     * call time, the consumers should call it when the submit or skip click arrives.
     */
    fun getUpdatedProfile(): Profile {
        val options = userSelectedOptions.ifEmpty { listOf(RaceType.I_DONT_WANT_TO_ANSWER) }
        val customInput = if (userSelectedOptions.contains(RaceType.OTHER)) presenter.customInput else null
        return Profile(
            patientPersonalInformation = PatientPersonalInformation(
                demographics = Demographics(races = options, raceCustom = customInput)
            )
        )
    }
}
