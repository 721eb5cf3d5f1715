/*
 * Runs a profile form. The presenter's seven field streams are combined and validated into an
 * optional output held in validFormOutput. That subject enables or disables the submit button. On
 * each submit click, the current valid output becomes a profile, is saved through the service,
 * and, if terms were shown, those terms are accepted. The listener then gets done with a name or
 * error. Prefilled data, header and field visibility are pushed to the presenter on activation, so
 * every lateinit dependency must be set before then.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsSuccess
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.OnboardingProfile
import com.fendetra.patientapp.core.service.OnboardingProfileFailure
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileRetryableFailure
import com.fendetra.patientapp.core.service.OnboardingProfileService
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate

class CreateProfileInteractor : Interactor<CreateProfileInteractor.CreateProfilePresenter, CreateProfileRouter>() {

  // region Dependencies
  lateinit var onboardingProfileService: OnboardingProfileService
  lateinit var featureFlagService: FeatureFlagService

  lateinit var presenter: CreateProfilePresenter
  lateinit var listener: Listener
  lateinit var mainThreadScheduler: Scheduler

  var headerRes: Int = 0
  var initialProfile: RawOnboardingProfile? = null
  var termsSeen: TermsInfo? = null // used to determine which terms to accept
  /**
   * When true, sex is shown, required for a valid form and kept in the output; otherwise it is
   * hidden and dropped.
   */
  var isFixup: Boolean = false
  // endregion

  val validFormOutput: BehaviorSubject<Optional<ProfileFormOutput>> = BehaviorSubject.createDefault(Optional.absent())

  override fun didBecomeActive(bundle: Bundle?) {
    // Snapshot of the three documents from termsSeen; null means the terms step after saving is
    // skipped.
    val showAndSavedTerms = termsSeen?.let {
      TermsInfo(
        androidEula = it.androidEula,
        privacyPolicy = it.privacyPolicy,
        privacyPractices = it.privacyPractices
      )
    }

    // When form is submitted, grab the output and save the data to the service
    validFormOutput
        .unwrap()
        .takeWhen(presenter.submitClick)
        .map { it.toProfile() }
        .observeOn(mainThreadScheduler)
        .doOnNext { listener.loading() }
        .switchMapSingle { onboardingProfileService.saveProfile(it) }
        .observeOn(mainThreadScheduler)
        .map {
          // Only a success yields a name; every other result becomes absent and ends in
          // listener.error(). Because of switchMapSingle, a newer submit drops any save still
          // pending.
          when (it) {
            is OnboardingProfileSuccess -> it.onboardingProfile.first.asOptional()
            OnboardingProfileNoAccount,
            OnboardingProfileRetryableFailure,
            is OnboardingProfileFailure -> Optional.absent()
          }
        }
        .switchMapSingle { optionalName ->
          when {
            // A failed save never reaches acceptTerms.
            !optionalName.isPresent -> Single.just(Optional.absent())
            showAndSavedTerms == null -> Single.just(optionalName) // don't update terms if none were shown
            else -> onboardingProfileService
                .acceptTerms(showAndSavedTerms.androidEula.latest, showAndSavedTerms.privacyPolicy.latest, showAndSavedTerms.privacyPractices.latest)
                .map {
                  // A terms failure turns an already saved profile into an error for the listener.
                  when (it) {
                    is AcceptTermsSuccess -> optionalName
                    is AcceptTermsFailure -> Optional.absent()
                  }
                }
          }
        }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe { optionalName ->
          if (optionalName.isPresent) {
            listener.done(optionalName.get())
          } else {
            listener.error()
          }
        }

    // Use this to allow button to be used or not
    validFormOutput
        .map { it.isPresent }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe { presenter.setSubmitEnabled(it) }

    // When form changes, check that inputs are valid
    combineLatest(
        presenter.firstName,
        presenter.lastName,
        presenter.dob,
        presenter.sex,
        presenter.postalCode,
        presenter.email,
        presenter.language
    ) { first: String, last: String, dob: Optional<LocalDate>, sex: Optional<Pair<SexType, String>>,
        postalCode: String, email: String, language: Optional<Pair<LanguageType, String>> ->

      if (first.isNotBlank() &&
          last.isNotBlank() &&
          dob.isPresent &&
          (!isFixup || sex.isPresent) &&
          postalCode.matches(POSTAL_CODE_PATTERN) &&
          email.matches("^.+@[^.]+\\..+$".toRegex()) &&
          language.isPresent) {
        ProfileFormOutput(
            firstName = first,
            lastName = last,
            dob = dob.get(),
            sex = if (isFixup) sex.get() else null,
            zip = postalCode,
            email = email,
            language = language.get().let {
              // Free text is kept only for OTHER_LANGUAGE; any other choice gives null, which
              // toProfile sends as "".
              Pair(it.first, if (it.first == LanguageType.OTHER_LANGUAGE) it.second else null)
            }
        ).asOptional()
      } else {
        // Any invalid field emits absent, which disables the submit button.
        Optional.absent()
      }
    }
        .autoDisposable(this)
        .subscribe { validFormOutput.onNext(it) }

    // Fill out the form with any pre-populated data if it exists
    initialProfile?.let { profile ->
      presenter.setAnimationEnabled(false)
      // Animation is off while fields are filled in. A missing sexCustom or otherLanguage becomes
      // "" in its pair.
      presenter.setProfileFormData(ProfileFormInput(
        firstName = profile.first,
        lastName = profile.last,
        dob = profile.dob,
        sex = profile.sex?.let { Pair(it, profile.sexCustom ?: "") },
        zip = profile.zip,
        email = profile.email,
        language = profile.language?.let { Pair(it, profile.otherLanguage ?: "") }
      ))
      presenter.setAnimationEnabled(true)
    }

    // The default language is applied only when nothing was prefilled, so it never overrides a
    // stored language.
    if (initialProfile == null) {
      presenter.setInitialLanguage()
    }

    // Set pieces of UI determined by dynamic variables
    presenter.setHeaderRes(headerRes)

    // Language is always required
    presenter.doesShowLanguage(true)
    // Sex is only shown for fixup profiles
    presenter.doesShowSex(isFixup)
  }

  /**
   * View contract. The field streams feed validation, submitClick triggers saving, and the setters
   * receive prefill and UI state.
   */
  interface CreateProfilePresenter {
    val firstName: Observable<String>
    val lastName: Observable<String>
    val dob: Observable<Optional<LocalDate>>
    val sex: Observable<Optional<Pair<SexType, String>>>
    val postalCode: Observable<String>
    val email: Observable<String>
    val language: Observable<Optional<Pair<LanguageType, String>>>
    fun setProfileFormData(input: ProfileFormInput)
    fun setInitialLanguage()
    fun setHeaderRes(headerRes: Int)

    val submitClick: Observable<Unit>
    fun setSubmitEnabled(enabled: Boolean)

    fun doesShowSex(doesShow: Boolean)
    fun doesShowLanguage(doesShow: Boolean)

    fun setAnimationEnabled(enabled: Boolean)
  }

  /**
   * All fields are nullable so that a partial stored profile can prefill the form.
   */
  data class ProfileFormInput(
      val firstName: String?,
      val lastName: String?,
      val dob: LocalDate?,
      val sex: Pair<SexType, String>?,
      val zip: String?,
      val email: String?,
      val language: Pair<LanguageType, String>?)

  /**
   * Created only by the validation step, so names, dob, zip and email have already been checked.
   * Sex is null unless the profile is a fixup.
   */
  data class ProfileFormOutput(
      val firstName: String,
      val lastName: String,
      val dob: LocalDate,
      val sex: Pair<SexType, String?>?,
      val zip: String,
      val email: String,
      val language: Pair<LanguageType, String?>?) {

    /**
     * Missing sex or language text is sent as an empty string, not null.
     */
    fun toProfile(): OnboardingProfile = OnboardingProfile(
        first = firstName,
        last = lastName,
        dob = dob,
        sex = sex?.first,
        sexCustom = sex?.second ?: "",
        zip = zip,
        email = email,
        language = language?.first,
        otherLanguage = language?.second ?: "",
    )

  }

  /**
   * During a submit, loading is called first, then either done or error.
   */
  interface Listener {
    fun waitingForInput()
    fun loading()
    fun done(name: String)
    fun error()
  }

  companion object {
    /**
     * Exactly five digits: "02139" matches, while "2139" and "021390" do not.
     */
    private val POSTAL_CODE_PATTERN = Regex("^[0-9]{5}$")
  }

}
