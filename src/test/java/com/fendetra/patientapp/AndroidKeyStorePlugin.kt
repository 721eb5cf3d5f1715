package com.fendetra.patientapp

import com.fendetra.patientapp.core.TestAndroidKeyStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Every Robolectric test starts the manifest's App, whose encrypted preferences need Android's
 * keystore: each test environment gets the in-memory one before the application is made.
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = TestAndroidKeyStore.install()
}
