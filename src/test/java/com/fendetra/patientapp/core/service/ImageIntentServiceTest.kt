/*
 * Starts a new app process, launches MainActivity, takes the image service from the SDK component
 * graph and follows one photo request. startImageIntent has to run first, because it creates the
 * cache file and the pendingImageUri that the later result refers to. The chooser's result is then
 * fed back through Robolectric, and the service reports that same uri on selectedPhotoUri.
 */
package com.fendetra.patientapp.core.service

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.newProcess
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A photo for the chat: the graph's image service offers the pickers a new cache file through the app's FileProvider,
 * and MainActivity hands the pickers' answer back to it.
 */
class ImageIntentServiceTest : FromAppStart() {

    @Test
    fun thePickersGetANewCacheFileThroughTheFileProviderAndTheTakenPhotoIsSelected() {
        newProcess()
        val activity = launchMainActivity().get()
        val service = SDK98point6Internal.component.imageIntentService()

        service.startImageIntent(activity)

        val uri = service.pendingImageUri
        // Only the uri up to its last slash is compared here, and the file name is checked against
        // the cache directory on the next line.
        assertEquals("content://${activity.packageName}.fileprovider/cache/", uri.toString().substringBeforeLast('/') + "/")
        assertTrue(activity.cacheDir.resolve(uri.lastPathSegment!!).exists())
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(RequestCode.UPLOAD_PHOTO_ACTION.code, chooser.requestCode)

        // Answers the started chooser with RESULT_OK and null data, so the selected uri can come
        // only from the pending one.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        assertEquals(uri, service.selectedPhotoUri.blockingFirst())
    }
}
