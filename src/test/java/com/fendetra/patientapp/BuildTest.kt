/*
 * Checks that the app's generated resources are reachable under Robolectric: app_name reads back
 * as "Patient".
 */
package com.fendetra.patientapp

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
  @Test
  fun readsAppResource() {
    assertEquals("Patient", RuntimeEnvironment.getApplication().getString(R.string.app_name))
  }
}
