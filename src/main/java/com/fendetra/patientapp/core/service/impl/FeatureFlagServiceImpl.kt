/*
 * Serves feature flag values from a LaunchDarkly client as Rx streams. When the injected client
 * Single succeeds, connectLDClient identifies a user keyed by the account id, falling back to the
 * install id, and then pushes the client into ldClientSubject. Every flag read switchMaps over
 * that subject. It emits the current variation and then re-emits on each change callback, so a
 * read made before any client is published simply waits. Flags marked internal skip the client and
 * return their default in release builds. Each published client also sets the metrics collector's
 * caching flag.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.google.gson.JsonElement
import com.launchdarkly.android.EvaluationDetail
import com.launchdarkly.android.FeatureFlagChangeListener
import com.launchdarkly.android.LDClientInterface
import com.launchdarkly.android.LDUser
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagJson
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.featureflag.VariationInfo
import com.fendetra.patientapp.core.service.featureflag.VariationStatus
import com.fendetra.patientapp.core.service.featureflag.toVariationBoolean
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class FeatureFlagServiceImpl(
    ldClient: Single<LDClientInterface>,
    internal val installId: Single<String>,
    private val buildType: String,
    internal val accountId: Observable<Optional<String>>,
    internal val launchDarklyEnvironment: String,
    internal val flagMetricsCollector: FlagMetricsCollector,
    internal val partnerKey: String,
    internal val ldUserBuilderProvider: LDUserBuilderProvider? = null,
    internal val ioScheduler: Scheduler
) : FeatureFlagService {

    /**
     * A BehaviorSubject replays the latest client to late subscribers, so flag streams opened
     * after identification still start at once. Each identify publishes again, which makes every
     * active flag stream drop its old listener and re-read.
     */
    internal val ldClientSubject: BehaviorSubject<LDClientInterface> = BehaviorSubject.create()

    /**
     * Maps isDefaultValue to DEFAULT_VALUE and anything else to SUCCESS, keeping the value
     * unchanged, so callers of the JSON read can tell a served value from a fallback.
     */
    private fun <T> EvaluationDetail<T>.toVariationInfo() = VariationInfo(
        if (isDefaultValue) VariationStatus.DEFAULT_VALUE else VariationStatus.SUCCESS,
        value
    )

    init {
        // Runs on every client published, not just the first, because the subject re-emits after
        // each identify.
        ldClientSubject
            .observeOn(ioScheduler)
            .subscribe { ldClient ->
                flagMetricsCollector.setCachingEnabled(ldClient.isCachingEnabled)
            }

        // The client arrives at most once, and connection starts only after it does; until then
        // ldClientSubject is empty and non-internal flag reads emit nothing.
        ldClient
            .observeOn(ioScheduler)
            .subscribe { ldClient ->
                connectLDClient(ldClient)
            }
    }

    override val enableAppsFlyerMetrics: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_APPS_FLYER_METRICS)

    override val enableAutoRenewalToggle: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_AUTO_RENEWAL_TOGGLE)

    /**
     * Reads the same key as enableAutoRenewalToggle but exposes the raw string instead of the
     * boolean mapping.
     */
    override val getAutoRenewalVariation: Observable<String>
        get() = getStringFlagVariation(FeatureFlagString.ENABLE_AUTO_RENEWAL_TOGGLE)

    override val enableLabResults: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_LAB_RESULTS)

    override val enableVisitExpectations: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_VISIT_EXPECTATIONS)

    override val enableSdkEncounterReporting: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_SDK_ENCOUNTER_REPORTING)

    override val enableDtcAutoRenewal2020: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_DTC_AUTO_RENEWAL_2020)

    override val enablePlanTypeExpansion: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_PLAN_TYPE_EXPANSION)

    /**
     * Only the value is kept; the DEFAULT_VALUE or SUCCESS status from getJsonFlagVariationInfo is
     * dropped here.
     */
    override val getSymptomCheckerConfiguration: Observable<JsonElement>
        get() = getJsonFlagVariationInfo(FeatureFlagJson.SYMPTOM_CHECKER_FLAG_KEY).map { it.variation }

    override val getBannerConfiguration: Observable<JsonElement>
        get() = getJsonFlagVariationInfo(FeatureFlagJson.BANNER_FLAG_KEY).map { it.variation }

    override val enableBehavioralHealth: Observable<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_BEHAVIORAL_HEALTH)

    /**
     * firstOrError takes only the first value, so later flag changes are not delivered to callers
     * of this Single. For non-internal flags that first value waits for a published client.
     */
    override val enableAccountPatientIdSplit: Single<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_ACCOUNT_PATIENT_ID_SPLIT).firstOrError()

    override val enableBSWHOnboarding: Single<Boolean>
        get() = isFeatureFlagOn(FeatureFlagString.ENABLE_BSWH_ONBOARDING).firstOrError()

    /** Identifies the current user with the given client and publishes the client once identified. */
    private fun connectLDClient(ldClient: LDClientInterface) {
        // Builds a user from the id alone, identifies it, and only then publishes the client, so
        // flag reads see the identified user's values.
        val identify: (String) -> Unit = { id ->
            LDUser.Builder(id)
                .build()
                .let { user ->

                    ldClient.identify(user)
                    ldClientSubject.onNext(ldClient)
                }
        }

        // Uses the same account-or-install id choice as the plain path but builds the user through
        // the provider. Without distinctUntilChanged, each combined emission re-identifies and
        // republishes even when the id is unchanged.
        val identifyLDUserBuilderProvider: (LDUserBuilderProvider) -> Unit = { provider ->

            Observable
                .combineLatest(
                    installId.toObservable(),
                    accountId,
                    { installId, accountId -> accountId.or(installId) }
                )
                .subscribe { id ->
                    provider.getLDUserBuilder(id)
                        .build()
                        .let { ldUser ->
                            ldClient.identify(ldUser)
                            // Every publish restarts the active flag streams through their
                            // switchMap.
                            ldClientSubject.onNext(ldClient)
                        }
                }
                .addTo(CompositeDisposable())
        }

        // Guava's Optional.or yields the account id when present, else the install id; for
        // example, an absent account id with install id "abc" identifies as "abc". combineLatest
        // re-identifies on every later accountId emission once installId has resolved, and
        // distinctUntilChanged skips repeats of the same id.
        Observables.combineLatest(
            installId.toObservable(),
            accountId,
            { installId, accountId -> accountId.or(installId) }
        )
            .distinctUntilChanged()
            .subscribe { id -> identify(id) }
            .addTo(CompositeDisposable())

        // With a provider supplied, this path runs alongside the plain identify above. The client
        // is then identified from both subscriptions, and both publish to ldClientSubject, so the
        // last identify to run decides the user.
        ldUserBuilderProvider
            ?.let { identifyLDUserBuilderProvider(it) }
    }

    override fun isFeatureFlagOn(flag: FeatureFlagGeneric<String>): Observable<Boolean> {
        // The boolean comes from the string variation, so boolean flags follow the same
        // internal-in-release rule and change listeners as string flags.
        return getStringFlagVariation(flag).map { it.toVariationBoolean() }
    }

    override fun getIntFlagVariation(flag: FeatureFlagGeneric<Int>): Observable<Int> {
        // Internal flags always report their default value in release builds
        val variation = if (
            flag.availability == FeatureFlagAvailability.INTERNAL &&
            buildType == RELEASE_BUILD_TYPE
        ) {
            // This path emits once and completes with the flag's default. For example, an INTERNAL
            // flag with buildType "release" yields its defaultValue, while the same flag in a
            // "debug" build reads the live client.
            Observable.just(
                VariationInfo(VariationStatus.SUCCESS, flag.defaultValue)
            )
        } else {
            // switchMap disposes the inner stream for the previous client before subscribing for
            // the new one. Disposal runs the cancellable, so listeners never stay on an outdated
            // client.
            ldClientSubject
                .switchMap { ldClient: LDClientInterface ->
                    Observable.create<VariationInfo<Int>> { emitter ->
                        // The listener only fires on changes, so emit the current value first
                        emitter.onNext(
                            ldClient.intVariationDetail(
                                flag.key,
                                flag.defaultValue
                            ).toVariationInfo()
                        )

                        // The callback's key is ignored; the listener is registered under flag.key
                        // only and re-reads that flag's detail on each change.
                        val listener = FeatureFlagChangeListener { key ->
                            emitter.onNext(
                                ldClient.intVariationDetail(
                                    flag.key,
                                    flag.defaultValue
                                ).toVariationInfo()
                            )
                        }
                        ldClient.registerFeatureFlagListener(flag.key, listener)

                        // Ties the unregister to disposal of this inner stream, whether that comes
                        // from a downstream unsubscribe or from switchMap moving to a newer
                        // client.
                        emitter.setCancellable {
                            ldClient.unregisterFeatureFlagListener(
                                flag.key,
                                listener
                            )
                        }
                    }
                }
        }

        return variation
            .map { it.variation }
    }

    /**
     * Same flow as getIntFlagVariation but reads string variations; isFeatureFlagOn and the
     * string-valued properties all go through here.
     */
    override fun getStringFlagVariation(flag: FeatureFlagGeneric<String>): Observable<String> {
        // Internal flags always report their default value in release builds
        val variation = if (
            flag.availability == FeatureFlagAvailability.INTERNAL &&
            buildType == RELEASE_BUILD_TYPE
        ) {
            // The status is SUCCESS even though the value is the default; the status is discarded
            // by the map below anyway.
            Observable.just(
                VariationInfo(VariationStatus.SUCCESS, flag.defaultValue)
            )
        } else {
            // One listener is registered per subscriber, so two subscribers to the same flag
            // register two listeners for the same key on the client.
            ldClientSubject
                .switchMap { ldClient: LDClientInterface ->
                    Observable.create<VariationInfo<String>> { emitter ->
                        // The listener only fires on changes, so emit the current value first
                        emitter.onNext(
                            ldClient.stringVariationDetail(
                                flag.key,
                                flag.defaultValue
                            ).toVariationInfo()
                        )

                        val listener = FeatureFlagChangeListener { key ->
                            emitter.onNext(
                                ldClient.stringVariationDetail(
                                    flag.key,
                                    flag.defaultValue
                                ).toVariationInfo()
                            )
                        }
                        ldClient.registerFeatureFlagListener(flag.key, listener)

                        emitter.setCancellable {
                            ldClient.unregisterFeatureFlagListener(
                                flag.key,
                                listener
                            )
                        }
                    }
                }
        }

        return variation
            .map { it.variation }
    }

    /**
     * Unlike the int and string reads, this returns the VariationInfo itself. A caller can see
     * DEFAULT_VALUE when the client fell back to flag.defaultValue, except on the
     * internal-in-release path, which reports SUCCESS.
     */
    override fun getJsonFlagVariationInfo(flag: FeatureFlagGeneric<out JsonElement>): Observable<VariationInfo<JsonElement>> {
        // Internal flags always report their default value in release builds
        return if (
            flag.availability == FeatureFlagAvailability.INTERNAL &&
            buildType == RELEASE_BUILD_TYPE
        ) {
            Observable.just(
                VariationInfo(VariationStatus.SUCCESS, flag.defaultValue)
            )
        } else {
            // Each published client starts a fresh inner stream, which emits the current JSON
            // value before any change callback fires.
            ldClientSubject
                .switchMap { ldClient: LDClientInterface ->
                    Observable.create<VariationInfo<JsonElement>> { emitter ->
                        // The listener only fires on changes, so emit the current value first
                        emitter.onNext(
                            ldClient.jsonVariationDetail(
                                flag.key,
                                flag.defaultValue
                            ).toVariationInfo()
                        )

                        val listener = FeatureFlagChangeListener { key ->
                            emitter.onNext(
                                ldClient.jsonVariationDetail(
                                    flag.key,
                                    flag.defaultValue
                                ).toVariationInfo()
                            )
                        }
                        // Registration comes after the initial emit, so a change landing between
                        // the two calls is not re-emitted until the next change.
                        ldClient.registerFeatureFlagListener(flag.key, listener)

                        emitter.setCancellable {
                            ldClient.unregisterFeatureFlagListener(
                                flag.key,
                                listener
                            )
                        }
                    }
                }
        }
    }

    /**
     * Lets the caller supply a preconfigured user builder for the chosen id. The key is declared
     * nullable, but connectLDClient always passes the non-null id chosen from the account or
     * install id.
     */
    interface LDUserBuilderProvider {
        fun getLDUserBuilder(key: String?): LDUser.Builder
    }

    companion object {
        /**
         * Compared for exact equality with the injected buildType, so a build type spelled any
         * other way, such as "Release", reads internal flags from the live client.
         */
        private const val RELEASE_BUILD_TYPE = "release"
    }
}
