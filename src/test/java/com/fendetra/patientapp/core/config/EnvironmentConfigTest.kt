package com.fendetra.patientapp.core.config

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EnvironmentConfigTest {

    private val previousServer: String? = System.getProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY)

    // The shared stand-in's URL stays set for the tests that run after these in the same JVM.
    @After
    fun restoreProperty() {
        if (previousServer == null) System.clearProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY)
        else System.setProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY, previousServer)
    }

    // Set, the local server takes every service URL of every environment.
    @Test
    fun localServerPropertyTakesEveryServiceUrl() {
        System.setProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:4321/")

        EnvironmentConfig.values().forEach { config ->
            listOf(
                config.kbServiceUrl, config.authServiceUrl, config.auth0BaseUrl, config.sumoBaseUrl,
                config.flowAnalyticsUrl, config.patientContactUrl, config.pharmacySearchServiceUrl
            ).forEach { assertEquals("http://127.0.0.1:4321/", it) }
        }
    }

    // Unset (or blank), each environment keeps its own hosts, which Retrofit needs with a trailing "/".
    @Test
    fun withoutTheLocalServerEachEnvironmentHasItsOwnHosts() {
        System.setProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY, " ")

        assertTrue(EnvironmentConfig.Production.kbServiceUrl != EnvironmentConfig.Staging.kbServiceUrl)
        EnvironmentConfig.values().forEach { assertTrue(it.sumoBaseUrl.endsWith("/")) }
    }
}
