package com.fendetra.patientapp.core.config

import com.fendetra.stubserver.StubServer

/** A stand-in server of a test's own: the app's config reads its URL until [close] stops it and restores the one before. */
class OwnStandIn {
    private val previous: String? = System.getProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY)
    val server = StubServer.startNew().also { System.setProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY, it.url) }

    fun close() {
        server.shutdown()
        if (previous == null) System.clearProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY)
        else System.setProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY, previous)
    }
}
