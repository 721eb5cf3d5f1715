/*
 * Drives an address form. On activation it seeds the presenter from addressFormInput, sets the
 * title, subtitle and language section, and then derives validity and a result from the
 * presenter's field streams. The continue button is enabled only while every field passes its
 * check. Continue clicks pass the latest AddressResult to the listener. The soft keyboard is
 * hidden both on activation and on resignation.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import androidx.annotation.StringRes
import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrapOptional
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AddressCollectionInteractor : Interactor<AddressCollectionInteractor.AddressCollectionPresenter, AddressCollectionRouter>() {

    lateinit var presenter: AddressCollectionInteractor.AddressCollectionPresenter

    @Inject
    lateinit var listener: AddressCollectionInteractor.Listener

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    internal lateinit var keyboardService: KeyboardService

    /**
     * Must be assigned before didBecomeActive destructures it, or reading this lateinit throws.
     */
    lateinit var addressFormInput: AddressFormInput
    /**
     * While false, language validity is constant true and the result carries no language type or
     * description.
     */
    var shouldCollectLanguage: Boolean = false
    @StringRes var titleTextStringResId: Int = 0
    @StringRes var subtitleTextStringResId: Int = 0

    @Suppress("IfThenToElvis")
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        keyboardService.hideSoftKeyboard()

        // Relies on AddressFormInput's component order: address, city, state, zip, language,
        // other-language description.
        val (existingAddress, existingCity, existingUnitedStatesState, existingZipCode, existingLanguage, existingOtherLanguageDescription) = addressFormInput

        // A missing existing language is shown as ENGLISH.
        presenter.setInitialFieldValues(
                existingAddress,
                existingCity,
                existingUnitedStatesState,
                existingZipCode,
                if (existingLanguage != null) existingLanguage else LanguageType.ENGLISH,
                existingOtherLanguageDescription)

        presenter.setLanguageCollectionInput(shouldCollectLanguage)
        presenter.setTitleText(titleTextStringResId)
        presenter.setSubtitleText(subtitleTextStringResId)

        // Whitespace-only input such as "  " counts as invalid.
        val addressFieldValid = presenter
                .addressFieldInput
                .map { it.isNotBlank() }

        val cityFieldValid = presenter
                .cityFieldInput
                .map { it.isNotBlank() }

        val stateFieldValid = presenter
                .stateFieldInput
                .map { it.isNotBlank() }

        // Only exactly five digits pass: "02139" is valid, while "2139" and "02139-1234" are not.
        val zipFieldValid = presenter
                .zipFieldInput
                .map { ZIP_CODE_PATTERN.matches(it) }

        val languageFieldValid: Observable<Boolean> =
                if (shouldCollectLanguage) {
                    presenter
                            .languageFieldsInput
                            .map { language ->
                                val languagePair = language.unwrapOptional()
                                // Valid when a pair is present and either the type is not
                                // OTHER_LANGUAGE or its description is non-blank. For example,
                                // (OTHER_LANGUAGE, " ") fails and (ENGLISH, null) passes.
                                languagePair != null &&
                                        (languagePair.first != LanguageType.OTHER_LANGUAGE ||
                                                !languagePair.second.isNullOrBlank())
                            }
                } else {
                    // A constant true lets combineLatest emit even though no language stream is
                    // involved.
                    Observable.just(true)
                }

        // combineLatest emits only after each source has emitted once, so the button state is set
        // only when every field stream has produced a value.
        val allFieldsValid = combineLatest(
                addressFieldValid,
                cityFieldValid,
                stateFieldValid,
                zipFieldValid,
                languageFieldValid) { addressValid, cityValid, stateValid, zipValid, languageValid ->
            addressValid && cityValid && stateValid && zipValid && languageValid
        }

        allFieldsValid
                .observeOn(mainThreadScheduler)
                .autoDisposable(this)
                .subscribe { allValid -> presenter.setContinueButtonEnabled(allValid) }

        // Each field's values are mirrored into a BehaviorSubject that caches its latest value.
        // The result combination below reads these subjects rather than the presenter streams.
        val addressSubject: BehaviorSubject<String> = BehaviorSubject.create()
        presenter.addressFieldInput.autoDisposable(this).subscribe(addressSubject::onNext)

        val citySubject: BehaviorSubject<String> = BehaviorSubject.create()
        presenter.cityFieldInput.autoDisposable(this).subscribe(citySubject::onNext)

        val stateSubject: BehaviorSubject<String> = BehaviorSubject.create()
        presenter.stateFieldInput.autoDisposable(this).subscribe(stateSubject::onNext)

        val zipSubject: BehaviorSubject<String> = BehaviorSubject.create()
        presenter.zipFieldInput.autoDisposable(this).subscribe(zipSubject::onNext)

        // Unlike the four string subjects, this one starts absent, so the result can form before
        // any language input arrives.
        val languageSubject: BehaviorSubject<Optional<Pair<LanguageType, String?>>> = BehaviorSubject.createDefault(Optional.absent())
        presenter.languageFieldsInput.autoDisposable(this).subscribe { languageSubject.onNext(it) }

        val validAddressResult = combineLatest(
                addressSubject,
                citySubject,
                stateSubject,
                zipSubject,
                languageSubject) { address, city, state, zip, language ->

            val languageOptional = language.unwrapOptional()

            // Here takeIf is called on the interactor purely as a gate. The language type is kept
            // only when language is collected and a pair is present; otherwise it is null.
            AddressResult(
                    address,
                    city,
                    state,
                    zip,
                    takeIf {
                        shouldCollectLanguage &&
                                language.isPresent &&
                                languageOptional != null }
                            ?.let { languageOptional?.first },
                    takeIf {
                        // The description is kept only for OTHER_LANGUAGE. For example, a pair
                        // with any other type yields a null description even if text was entered.
                        shouldCollectLanguage &&
                                languageOptional?.first == LanguageType.OTHER_LANGUAGE }
                            ?.let { languageOptional?.second })
        }

        // takeWhen ties delivery of the latest combined result to continueButtonClicks, so the
        // listener receives an AddressResult on click.
        validAddressResult
                .takeWhen(presenter.continueButtonClicks)
                .autoDisposable(this)
                .subscribe { addressResult -> listener.finishFillingOutForm(addressResult) }
    }

    /**
     * Mirrors the hide done at activation so the keyboard does not stay open after leaving.
     */
    override fun willResignActive() {
        keyboardService.hideSoftKeyboard()
    }

    interface AddressCollectionPresenter {
        fun setTitleText(titleTextStringResId: Int)

        fun setInitialFieldValues(
                existingAddress: String?,
                existingCity: String?,
                existingUnitedStatesState: String?,
                existingZipCode: String?,
                existingLanguageType: LanguageType,
                existingOtherLanguageDescription: String?)

        fun setSubtitleText(subtitleTextStringResId: Int)
        fun setLanguageCollectionInput(shouldCollectLanguage: Boolean)
        fun setContinueButtonEnabled(enabled: Boolean)

        val addressFieldInput: Observable<String>

        val cityFieldInput: Observable<String>

        val stateFieldInput: Observable<String>

        val zipFieldInput: Observable<String>

        val languageFieldsInput: Observable<Optional<Pair<LanguageType, String?>>>

        val continueButtonClicks: Observable<Unit>
    }

    interface Listener {
        fun finishFillingOutForm(addressResult: AddressResult)
    }

    companion object {
        /**
         * The escaped dollar yields the regex ^\d{5}$, which requires the whole input to be five
         * digits.
         */
        val ZIP_CODE_PATTERN = "^\\d{5}\$".toRegex()
    }
}
