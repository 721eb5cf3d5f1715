/*
 * Wires the AppsFlyer SDK into the app and turns its callbacks into shared state. startTracking
 * builds a conversion listener, initializes the library with the key and context, turns off
 * identifier collection and starts it. Each of the four callbacks ends by emitting Unit on a
 * BehaviorSubject, so observers of getAppsFlyerResultReceived hear that the SDK answered, on
 * success or failure, even if they subscribe late. On app open, the media_source value picks one
 * of two paths: sponsor sources push a referral code into the attribution subject, and handoff
 * sources store a decoded Partner. A separate method maps event names, sometimes together with
 * their product parameter, to short codes from fixed tables.
 */
package com.fendetra.patientapp.service

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider.Partner
import com.fendetra.patientapp.core.service.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.net.URLDecoder

/**
 * appsFlyerLibBuilder is called once for each startTracking call. analyticsService is Lazy, so its
 * value is only read on a handoff whose referrer and url both decode. decodeUrl defaults to UTF-8
 * URL decoding, so "a%20b" becomes "a b", and callers may pass another function.
 */
internal class AppsFlyerServiceImpl(
    val key: String,
    val appsFlyerLibBuilder: () -> AppsFlyerLib,
    val context: Context,
    val logger: Logger,
    val analyticsService: Lazy<AnalyticsService>,
    val decodeUrl: (encodedUrl: String) -> String = { encodedUrlString ->
        URLDecoder.decode(
            encodedUrlString,
            "UTF-8"
        )
    },
) : AppsFlyerService {

    // Private subject and a hidden observable of it, to expose a more restricted
    // type than the type we are emitting from
    private val appsFlyerResultReceivedSubject: BehaviorSubject<Unit> =
        BehaviorSubject.create()
    // hide() wraps the subject, so callers holding this Observable cannot cast it back and call
    // onNext.
    private val appsFlyerResultReceived: Observable<Unit> =
        appsFlyerResultReceivedSubject.hide()
    // Unlike the result signal, this subject is returned as-is, so callers can both read the
    // latest referral code and emit into it.
    private val attributionSubject = BehaviorSubject.create<String>()

    override fun getAppsFlyerResultReceived(): Observable<Unit> = appsFlyerResultReceived

    override fun getAttributionSubject(): BehaviorSubject<String> = attributionSubject

    // Stays null until a handoff attribution arrives with both fields decodable. Each later such
    // callback replaces it.
    private var partner: Partner? = null

    override fun getExpeditedOnboardingPartner(): Partner? = partner

    override fun emitToAppsFlyer(name: String) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.logEvent(context, name, null)
    }

    override fun startTracking() {
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                // Values become strings and keys get a prefix. For example, {"campaign" to 1} is
                // logged as {"conversion_attribute_key campaign" to "1"}.
                val mutableMapValueUpdatedToString = conversionData.mapValues { (_, value) ->
                    value.toString()
                }

                // Prefix each key before logging
                val renamedConversionData = mutableMapValueUpdatedToString.mapKeys { (key, _) ->
                    "conversion_attribute_key $key"
                }

                logger.info(
                    "$LOG_TAG AppsFlyer onConversionDataSuccess",
                    renamedConversionData
                )

                // Signals that attribution finished. The payload carries no data.
                appsFlyerResultReceivedSubject.onNext(Unit)
            }

            // Sponsored installs go through this path.
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                // Matching is exact against each list. A missing media_source is null, matches
                // neither list, and leads only to logging and the signal.
                val isSponsor: Boolean =
                    conversionData["media_source"] in listOf("dev-sponsor", "staging-sponsor", "sponsor")
                val isHandoff: Boolean =
                    conversionData["media_source"] in listOf(
                        "dev-handoff",
                        "staging-handoff",
                        "handoff"
                    )

                // A sponsor source with no referralCode emits nothing on the attribution subject.
                if (isSponsor) {
                    conversionData["referralCode"]?.let { referralCode ->
                        attributionSubject.onNext(referralCode)
                    }
                }

                if (isHandoff) {
                    // runCatching turns a decoding exception, such as URLDecoder rejecting a
                    // malformed "%zz", into null. That null then blocks the partner update below.
                    val decodedPartner =
                        conversionData["referrer"]?.let { runCatching { decodeUrl(it) }.getOrNull() }
                    val decodedOnboardingUrl =
                        conversionData["url"]?.let { runCatching { decodeUrl(it) }.getOrNull() }

                    // Both values are required. If either is absent or undecodable, no analytics
                    // event is sent and partner keeps its previous value.
                    if (decodedPartner != null && decodedOnboardingUrl != null) {
                        analyticsService.value.expeditedOnboardingInitiated(
                            partnerName = decodedPartner
                        )

                        partner = Partner(
                            partnerName = decodedPartner,
                            partnerLink = decodedOnboardingUrl
                        )
                    }
                }

                // Prefix each key before logging
                val renamedConversionData = conversionData.mapKeys { (key, _) ->
                    "onAppOpen_attribute_key $key"
                }

                logger.info("$LOG_TAG AppsFlyer onAppOpenAttribution", renamedConversionData)

                appsFlyerResultReceivedSubject.onNext(Unit)
            }

            // The failure callbacks emit the same signal as success, so anything waiting on
            // getAppsFlyerResultReceived proceeds either way.
            override fun onConversionDataFail(error: String?) {
                val errorMessage = error ?: "No error message provided"
                logger.error("$LOG_TAG AppsFlyer onConversionDataFail", mapOf("errorMessage" to errorMessage))

                appsFlyerResultReceivedSubject.onNext(Unit)
            }

            override fun onAttributionFailure(error: String?) {
                val errorMessage = error ?: "No error message provided"
                logger.error("$LOG_TAG AppsFlyer onAttributionFailure", mapOf("errorMessage" to errorMessage))

                appsFlyerResultReceivedSubject.onNext(Unit)
            }
        }
        val initLogMessage = "$LOG_TAG AppsFlyer init and start tracking"
        logger.info(initLogMessage)

        // init must run before start. The three collection flags are set between them, so they are
        // in place when start(context) runs.
        appsFlyerLibBuilder().apply {
            init(
                key,
                conversionListener,
                context
            )
            setCollectIMEI(false)
            setCollectAndroidID(false)
            setCollectOaid(false)
            start(context)
        }
    }

    // Product-specific pairs are checked first. For example, "SubscriptionCreated" with product
    // "HSA" returns its own code, while with product "XYZ" it falls through to the general map.
    // That map has no "SubscriptionCreated" entry, so the result is null.
    override fun getObfuscatedName(
        name: String,
        eventParams: Map<String, Any?>?,
    ): String? {
        // Each product check uses equals on the Any? value, so only a String equal to "DTC",
        // "HSA", "PPO" or "VIP" matches.
        if (eventParams?.containsKey("product") == true) {
            if (name == "SubscriptionCreated" && eventParams["product"] == "DTC") {
                return "pqssn"
            }

            if (name == "SubscriptionCreated" && eventParams["product"] == "HSA") {
                return "kzzpd"
            }
            if (name == "SubscriptionCreated" && eventParams["product"] == "PPO") {
                return "nnmcx"
            }
            if (name == "SubscriptionCreated" && eventParams["product"] == "VIP") {
                return "zfdcl"
            }

            if (name == "ReviewBenefits" && eventParams["product"] == "HSA") {
                return "nolpr"
            }
            if (name == "ReviewBenefits" && eventParams["product"] == "PPO") {
                return "ugneq"
            }
            if (name == "ReviewBenefits" && eventParams["product"] == "VIP") {
                return "sphbh"
            }
        }

        // getValue throws for an unknown name, and runCatching turns that into null. This gives
        // the same result as an indexed lookup.
        return runCatching { OBFUSCATION_MAPPINGS.getValue(name) }
            .getOrElse { null }
    }

    companion object {
        /**
         * Lookup table for names with no product-specific code. An unknown name yields null.
         */
        private val OBFUSCATION_MAPPINGS = mapOf(
            "AppInstall" to "jjytl",
            "AppLaunch" to "aaydi",
            "Login" to "iebah",
            "PaymentMethod" to "dhdqv",
            "ChangeAutoRenew" to "etfle",
            "Tour" to "vbatr",
            "TourSkipped" to "gmbnl",
            "Legal" to "bjjdt",
            "LegalUpdate" to "mdjnr",
            "Welcome1" to "shwne",
            "Welcome2" to "ouuys",
            "Welcome3" to "gfbch",
            "CreateProfile" to "jalle",
            "ReviewProfile" to "dhwkp",
            "Ssn" to "wllhy",
            "Dob" to "rtmhg",
            "UniversityEmail" to "egbto",
            "HsaIntro" to "gbhrq",
            "NoMatch" to "fxybv",
            "FinalNoMatch" to "iqfqj",
            "DtcIntro" to "mqrmi",
            "DtcIntroRenewal" to "rjhlc",
            "DtcWelcome" to "tqojq",
            "DtcBenefitDetails" to "ffdpl",
            "DtcPaymentOptions" to "qmung",
            "DtcPaymentSummary" to "eselp",
            "CheckForCoverage" to "vhvpw",
            "LoginPhone" to "apzem",
            "LoginCode" to "wulld",
            "Settings" to "nzyfj",
            "Profile" to "udpcm",
            "NotificationsPrompt" to "tkfkn",
            "RegistrationCompleted" to "yonno",
            "InfoBannerShown" to "psvln",
            "NotificationActivated" to "tgavk"

        )
        /**
         * Prefixes every info and error message this class logs.
         */
        private const val LOG_TAG = "AppsFlyer_6.0.0"
    }
}
