/*
 * Checks PermissionsServiceImpl on a Robolectric activity. UPLOAD_PHOTO_PERM is off until CAMERA
 * is granted through the application shadow, and after that a request emits true once and
 * completes. A second request made while the first is still pending completes without emitting.
 */
package com.fendetra.patientapp.core.service.impl

import android.Manifest
import android.app.Activity
import android.app.Application
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.service.KbTestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsServiceImplTest {

    @Test
    fun grantedPermissionIsEnabledAndItsRequestAnswersTrueAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = PermissionsServiceImpl(activity, KbTestClient.RecordingLogger())
        assertFalse(service.permissionsAreEnabled(RequestCode.UPLOAD_PHOTO_PERM))

        // Granting CAMERA alone is enough to turn UPLOAD_PHOTO_PERM on.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        assertTrue(service.permissionsAreEnabled(RequestCode.UPLOAD_PHOTO_PERM))
        assertEquals(listOf(true), service.requestPermissions(RequestCode.UPLOAD_PHOTO_PERM).toList().blockingGet())
    }

    @Test
    fun secondRequestWhileOneIsPendingGetsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = PermissionsServiceImpl(activity, KbTestClient.RecordingLogger())

        // This request is subscribed and never answered, so it is still open when the next request
        // is made.
        service.requestPermissions(RequestCode.UPLOAD_PHOTO_PERM).subscribe()

        // toList collects values until completion, so an empty list means the second request
        // completed with no value.
        assertEquals(emptyList<Boolean>(), service.requestPermissions(RequestCode.AUDIO_CALL_PERM).toList().blockingGet())
    }
}
