package com.fendetra.patientapp.core.service

import android.app.Activity
import android.content.Intent
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A photo for the chat: the graph's image service offers the pickers a new cache file through the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
class ImageIntentServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            StubServer.shared
        }
    }

    @Test
    fun thePickersGetANewCacheFileThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = SDK98point6Internal.component.imageIntentService()

        service.startImageIntent(activity)

        val uri = service.pendingImageUri
        assertEquals("content://${activity.packageName}.fileprovider/cache/", uri.toString().substringBeforeLast('/') + "/")
        assertTrue(activity.cacheDir.resolve(uri.lastPathSegment!!).exists())
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(RequestCode.UPLOAD_PHOTO_ACTION.code, chooser.requestCode)
    }
}
