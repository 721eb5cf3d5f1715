package com.fendetra.patientapp.core.config

/**
 * The servers and service keys of one environment. The keys are placeholders, to be filled in per
 * build like the LaunchDarkly mobile key.
 *
 * When the system property [LOCAL_SERVER_PROPERTY] holds a base URL (with a trailing "/"), every
 * service URL of every environment is that URL: runs and tests here point the app at the local
 * stand-in server that way.
 */
enum class EnvironmentConfig(
    private val kbServiceHost: String,
    private val authServiceHost: String,
    private val auth0Host: String,
    private val sumoHost: String,
    private val flowAnalyticsHost: String,
    private val patientContactHost: String,
    private val pharmacySearchServiceHost: String,
    val auth0ClientId: String,
    val launchDarklyEnv: String,
    val googlePlacesApiKey: String,
    val tokBoxApiKey: String,
    val tokBoxApiKeyH264: String,
    val stripeApiKey: String,
    val appsFlyerKey: String
) {
    Staging(
        kbServiceHost = "https://staging.clinic-api.example/",
        authServiceHost = "https://staging-auth.clinic-api.example/",
        auth0Host = "https://staging-signin.telehealth.example/",
        sumoHost = "https://staging-logs.telehealth.example/",
        flowAnalyticsHost = "https://staging-flow-analytics.telehealth.example/",
        patientContactHost = "https://staging-contact.clinic-api.example/",
        pharmacySearchServiceHost = "https://staging-pharmacy.clinic-api.example/",
        auth0ClientId = "YOUR_STAGING_AUTH0_CLIENT_ID",
        launchDarklyEnv = "staging",
        googlePlacesApiKey = "YOUR_GOOGLE_PLACES_API_KEY",
        tokBoxApiKey = "YOUR_STAGING_TOKBOX_API_KEY",
        tokBoxApiKeyH264 = "YOUR_STAGING_TOKBOX_H264_API_KEY",
        stripeApiKey = "YOUR_STAGING_STRIPE_PUBLISHABLE_KEY",
        appsFlyerKey = "YOUR_APPSFLYER_KEY"
    ),
    Production(
        kbServiceHost = "https://api.clinic-api.example/",
        authServiceHost = "https://auth.clinic-api.example/",
        auth0Host = "https://signin.telehealth.example/",
        sumoHost = "https://production-logs.telehealth.example/",
        flowAnalyticsHost = "https://flow-analytics.telehealth.example/",
        patientContactHost = "https://contact.clinic-api.example/",
        pharmacySearchServiceHost = "https://pharmacy.clinic-api.example/",
        auth0ClientId = "YOUR_AUTH0_CLIENT_ID",
        launchDarklyEnv = "production",
        googlePlacesApiKey = "YOUR_GOOGLE_PLACES_API_KEY",
        tokBoxApiKey = "YOUR_TOKBOX_API_KEY",
        tokBoxApiKeyH264 = "YOUR_TOKBOX_H264_API_KEY",
        stripeApiKey = "YOUR_STRIPE_PUBLISHABLE_KEY",
        appsFlyerKey = "YOUR_APPSFLYER_KEY"
    );

    val kbServiceUrl: String get() = local ?: kbServiceHost
    val authServiceUrl: String get() = local ?: authServiceHost
    val auth0BaseUrl: String get() = local ?: auth0Host
    /** Retrofit needs the trailing "/". */
    val sumoBaseUrl: String get() = local ?: sumoHost
    val flowAnalyticsUrl: String get() = local ?: flowAnalyticsHost
    val patientContactUrl: String get() = local ?: patientContactHost
    val pharmacySearchServiceUrl: String get() = local ?: pharmacySearchServiceHost
    /** Google Places; the same host in every environment. */
    val googlePlacesUrl: String get() = local ?: "https://maps.googleapis.com"

    companion object {
        /** The stand-in server's base URL; the server sets it when it starts. */
        const val LOCAL_SERVER_PROPERTY = "fendetra.stubserver.url"

        private val local: String? get() = System.getProperty(LOCAL_SERVER_PROPERTY)?.takeIf { it.isNotBlank() }
    }
}
