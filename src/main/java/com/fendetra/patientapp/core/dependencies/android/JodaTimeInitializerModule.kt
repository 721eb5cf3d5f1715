/*
 * Supplies a new JodaTimeInitializer on every call; nothing is cached.
 */
package com.fendetra.patientapp.core.dependencies.android

class JodaTimeInitializerModule {
    fun provideJodaTimeInitializer(): JodaTimeInitializer = JodaTimeInitializer()
}
