/*
 * Drives the profile setup form for a check-in dependent. On activation it wires the presenter's
 * streams. validDataForFormType turns the current field values into an optional
 * PostDependentRequest, which, together with the isLoading subject, gates the continue button. A
 * continue click takes that request once, marks loading and posts it through CheckInService,
 * handing the response to the consumers. Every subscription is tied to the interactor's lifecycle
 * through autoDisposable, and all injected fields must be set before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import androidx.annotation.StringRes
import com.google.common.base.Optional
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.LocalDateIso
import com.fendetra.patientapp.core.network.model.checkin.AccountPatientRelationship
import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.LanguageType.OTHER_LANGUAGE
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupFormType.CREATE
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupFormType.LINK
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.subscribe
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import org.joda.time.LocalDate

class ProfileSetupInteractor : Interactor<ProfileSetupInteractor.ProfileSetupPresenter, ProfileSetupRouter>() {

    @Inject lateinit var presenter: ProfileSetupPresenter
    @Inject lateinit var listener: Listener
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var logger: Logger
    @Inject lateinit var checkInService: CheckInService
    @Inject lateinit var checkInPatientDependent: CheckInPatientDependent
    @Inject lateinit var formType: ProfileSetupFormType

    /**
     * Starts as false, so each new subscriber gets a not-loading value at once; it is set to true
     * when a post begins.
     */
    internal val isLoading = BehaviorSubject.createDefault(false)

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)
        presenter.setPatientName(checkInPatientDependent.firstName)

        // The spinner mirrors isLoading, and observeOn makes the presenter calls run on the
        // main-thread scheduler.
        isLoading.observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.showProgressSpinner(it) }

        // The button is enabled only when no request is running and the form yields a request; for
        // example, loading false with a complete form gives true. startWith(false) keeps the
        // button disabled until the combined stream first emits, and distinctUntilChanged skips
        // repeat calls with the same value.
        isLoading.combineLatest(validDataForFormType(formType)) { isLoading, formData ->
            !isLoading && formData.isPresent
        }.startWith(false).distinctUntilChanged().observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { presenter.isContinueButtonEnabled(it) }

        // switchMap with take(1) reads the form's current request once per click, so later field
        // edits do not trigger another post. isLoading is set to true before postDependent is
        // subscribed.
        presenter.nextClicks
            .switchMap { validDataForFormType(formType).take(1) }
            // skip clicks while the form is incomplete
            .unwrap()
            // ignore clicks while a request is running
            .ifFalse(isLoading)
            .doOnNext { isLoading.onNext(true) }
            .switchMapSingle { checkInService.postDependent(it) }
            .observeOn(mainThreadScheduler)
            .doOnNext(LoadingStartedConsumer(this))
            .doAfterNext(LoadingFinishedConsumer(this))
            .autoDisposable(this)
            .subscribe(PostDependentResponseConsumer(this))

        // Seeds English with empty custom text, which already passes the CREATE language check,
        // because only OTHER_LANGUAGE needs text.
        presenter.setLanguage(LanguageType.ENGLISH to "")

        presenter.parentGuardianClicks
            .autoDisposable(this)
            .subscribe(listener::parentGuardianLinkClicked)

        // Any programmatic link error turns on the date-of-birth error display.
        presenter.programmaticLinkError
            .autoDisposable(this)
            .subscribe { presenter.showDobErrors(true) }

        // Recorded once per activation, after all subscriptions are in place.
        analyticsService.checkInProfileSetup()
    }

    /**
     * Emits a new Optional each time a watched field changes: present only when every required
     * field passes, absent otherwise. Each call builds a fresh combined stream, so the button path
     * and the click path subscribe separately.
     */
    internal fun validDataForFormType(formType: ProfileSetupFormType): Observable<Optional<PostDependentRequest>> {
        return when (formType) {
            CREATE -> combineLatest(
                presenter.dateOfBirth,
                presenter.sex,
                presenter.language,
                presenter.relationship,
                presenter.isLegalGuardian,
                presenter.preferredName
            ) { dobOptional, sexOptional, languageOptional, relationOptional, isLegalGuardianBool, preferredName ->
                if (
                    dobOptional.isPresent && sexOptional.isPresent && languageOptional.isPresent && languageOptional.get().run {
                        // OTHER_LANGUAGE needs non-blank custom text, so (OTHER_LANGUAGE, " ")
                        // fails and (ENGLISH, "") passes. The guardian flag must be true, and
                        // preferredName only has to be non-empty, so a single space passes.
                        first != OTHER_LANGUAGE || !second.isNullOrBlank()
                    } && relationOptional.isPresent && isLegalGuardianBool && preferredName.isNotEmpty()
                ) {
                    // The first and last names come from the dependent given to the builder, not
                    // from the form; the second element of the sex pair goes to sexCustom.
                    PostDependentRequest(
                        firstName = checkInPatientDependent.firstName,
                        lastName = checkInPatientDependent.lastName,
                        preferredName = preferredName,
                        dateOfBirth = LocalDateIso(dobOptional.get()),
                        relationship = relationOptional.get(),
                        primaryLanguage = languageOptional.get().first,
                        otherPrimaryLanguage = languageOptional.get().second,
                        sex = sexOptional.get().first,
                        sexCustom = sexOptional.get().second
                    ).asOptional()
                } else {
                    Optional.absent()
                }
            }
            // Linking checks only date of birth, relationship, guardian confirmation and preferred
            // name, and it sends language and sex as null.
            LINK -> combineLatest(
                presenter.dateOfBirth,
                presenter.relationship,
                presenter.isLegalGuardian,
                presenter.preferredName
            ) { dobOptional, relationOptional, isLegalGuardianBool, preferredName ->
                if (dobOptional.isPresent && relationOptional.isPresent && isLegalGuardianBool && preferredName.isNotEmpty()) {
                    PostDependentRequest(
                        firstName = checkInPatientDependent.firstName,
                        lastName = checkInPatientDependent.lastName,
                        preferredName = preferredName,
                        dateOfBirth = LocalDateIso(dobOptional.get()),
                        relationship = relationOptional.get(),
                        primaryLanguage = null,
                        otherPrimaryLanguage = null,
                        sex = null,
                        sexCustom = null
                    ).asOptional()
                } else {
                    Optional.absent()
                }
            }
        }
    }

    /**
     * Implemented by the view through the Binds in the builder. Setters push state to the UI, and
     * the observables deliver user input and clicks.
     */
    interface ProfileSetupPresenter {
        fun isContinueButtonEnabled(enabled: Boolean)

        fun showProgressSpinner(show: Boolean)

        fun clearFormFocus()

        fun showErrorToast(@StringRes errorMessageId: Int)

        fun showDobErrors(show: Boolean)

        val preferredName: Observable<String>

        val dateOfBirth: Observable<Optional<LocalDate>>

        val isLegalGuardian: Observable<Boolean>

        val nextClicks: Observable<Unit>

        val relationship: Observable<Optional<AccountPatientRelationship>>

        val language: Observable<Optional<Pair<LanguageType, String>>>

        fun setLanguage(language: Pair<LanguageType, String>)

        fun setPatientName(name: String)

        val sex: Observable<Optional<Pair<SexType, String>>>

        val parentGuardianClicks: Observable<Unit>

        val patientPreferredName: String

        val programmaticLinkError: Observable<Unit>
    }

    /**
     * Implemented by the parent screen through ParentComponent; parentGuardianLinkClicked is
     * forwarded from the view's parent/guardian clicks.
     */
    interface Listener {
        fun profileCreated(patientDependent: CheckInPatientDependent)

        fun parentGuardianLinkClicked()
    }
}
