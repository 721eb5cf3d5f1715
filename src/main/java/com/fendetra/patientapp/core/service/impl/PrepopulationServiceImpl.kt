/*
 * Collects hand-off fields from an incoming deep link and offers them as optional onboarding
 * prefills. processIntent waits on the onboarding feature flag, parses the intent's query into the
 * shared prepopulatedFields map, then emits true on prepopulationHasOccurred. addressFormInput and
 * profile rebuild their objects from that map on every read. removeSensitiveIntentData strips the
 * link from a hand-off intent, and onSignOut empties the map and emits false.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Intent
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressFormInput
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.redux.state.gson.asLocalDateIso
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IntentProcessor
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.RawOnboardingProfile
import com.fendetra.patientapp.core.service.SignOutAction
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.filter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.net.URLDecoder

class PrepopulationServiceImpl(
    private val featureFlagService: FeatureFlagService,
    internal val analyticsService: AnalyticsService,
    internal val decodeUrl: (String) -> String = { url -> URLDecoder.decode(url, "UTF-8") },
) : PrepopulationService, IntentProcessor, SignOutAction {

    // Starts at false so new subscribers get a value at once; with distinctUntilChanged below,
    // repeated hand-offs emit true only once until a sign-out resets it.
    internal val prepopulationHasOccurredSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    override val prepopulationHasOccurred: Observable<Boolean> = prepopulationHasOccurredSubject.distinctUntilChanged()

    // Built fresh from the map on each read, so it reflects the latest hand-off; a language string
    // absent from stringToLanguageMap leaves language null.
    override val addressFormInput: AddressFormInput? get() {
        return AddressFormInput(
                address = prepopulatedFields["address"],
                city = prepopulatedFields["city"],
                state = prepopulatedFields["state"]?.let { USStatesAndTerritories.findByName(it)?.fullName },
                zip = prepopulatedFields["zip_code"],
                language = prepopulatedFields["primary_language"]?.let { LanguageType.stringToLanguageMap[it] },
        )
                .takeIf {
                    // Gives null rather than an all-empty form when no field mapped to a value.
                    it.address != null
                            || it.city != null
                            || it.state != null
                            || it.zip != null
                            || it.language != null
                }
    }

    // The strings female, male and other map to FEMALE, MALE and CUSTOM; any other value, or none,
    // leaves sex null.
    override val profile: RawOnboardingProfile? get() {
        return RawOnboardingProfile(
                first = prepopulatedFields["first_name"],
                last = prepopulatedFields["last_name"],
                dob = prepopulatedFields["dob"]?.asLocalDateIso(),
                sex = when (prepopulatedFields["sex"]) {
                    "female" -> SexType.FEMALE
                    "male" -> SexType.MALE
                    "other" -> SexType.CUSTOM
                    else -> null
                },
                sexCustom = null,
                zip = prepopulatedFields["zip_code"],
                email = prepopulatedFields["email"],
                preferredName = null,
                language = prepopulatedFields["primary_language"]?.let { LanguageType.stringToLanguageMap[it] },
                otherLanguage = null,
        )
                .takeIf {
                    // Fields always set to null above are left out of this check, so the profile
                    // is null unless some parsed field is present.
                    it.first != null
                            || it.last != null
                            || it.dob != null
                            || it.sex != null
                            || it.zip != null
                            || it.email != null
                            || it.language != null
                }
    }

    // Mutates and returns the same intent; only hand-off intents lose their data URI, and others
    // pass through unchanged.
    override fun removeSensitiveIntentData(intent: Intent): Intent {
        if (intent.isPrepopulationIntent) {
            intent.data = null
        }
        return intent
    }

    override fun processIntent(intent: Intent) {
        featureFlagService.enableBSWHOnboarding
                .filter()
                .subscribe {
                    // Splitting on & and = happens on the raw encoded query before decoding, so
                    // escaped separators stay inside values: first_name=A%26B gives key first_name
                    // and value A&B.
                    val query = intent.data?.encodedQuery
                    if (intent.isPrepopulationIntent && query != null) {
                        // hand-off parameters arrive URL-encoded in the query string
                        query.split("&").forEach { pair ->
                            val parts = pair.split("=", limit = 2)
                            if (parts.size == 2) {
                                try {
                                    prepopulatedFields[decodeUrl(parts[0])] = decodeUrl(parts[1])
                                } catch (e: IllegalArgumentException) {
                                    // a pair with a malformed escape is skipped
                                }
                            }
                        }
                        // Emits true whenever a query was present, even if every pair was skipped.
                        prepopulationHasOccurredSubject.onNext(true)
                    }
                }
    }

    override fun onSignOut() {
        prepopulatedFields.clear()
        prepopulationHasOccurredSubject.onNext(false)
    }

    internal val Intent.isPrepopulationIntent: Boolean
        get() = data?.path == "/int-redir/handoff"

    companion object {
        /**
         * Held in the companion object, so every instance in the process shares one map; a key
         * seen in several hand-offs keeps its last value.
         */
        internal val prepopulatedFields: MutableMap<String, String> = mutableMapOf()
    }
}
