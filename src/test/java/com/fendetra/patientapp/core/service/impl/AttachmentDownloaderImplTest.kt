/*
 * Checks two attachment paths against a KbTestClient whose server has a signed-in patient and one
 * stored attachment, letter-1. The first test wires AttachmentApi and AttachmentServiceImpl into
 * each other through lazy references, fetches the attachment's url, and expects the service to
 * give back the same value from what it kept. The second test downloads the letter into an
 * activity's cache folder and checks both the success result and the failure for an unknown id. It
 * then opens the file through IntentLauncherImpl and checks the content uri and MIME type that the
 * viewer intent carries.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.service.AttachmentDownloader
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Attachments against the stand-in: a photo's url, and a letter downloaded to the cache and opened as a PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentDownloaderImplTest {
    /**
     * Each test gets a fresh client, and the also block seeds its server first. The token's user
     * gets a patient record, and the !! fails construction if the token has no user. Attachment
     * letter-1 holds the text that the second test reads back from disk.
     */
    private val network = KbTestClient().also {
        HomeState.of(it.server).patientFor(SignInState.of(it.server).userFor(it.token)!!)
        ServiceState.of(it.server).attachments["letter-1"] = "%PDF-1.4 letter"
    }

    // FileProvider keeps its roots for the process; each Robolectric test has its own data folder.
    @Before
    fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun anAttachmentsUrlIsFetchedAndKept() {
        // AttachmentApi and AttachmentServiceImpl need each other, so the service is lateinit and
        // reaches the api as a lazy that is read only after the service is assigned below. The
        // auth lazy throws if the api ever asks for it.
        lateinit var service: AttachmentServiceImpl
        val api = AttachmentApi(network.target(), lazy { service }, lazy { error("no auth service") },
            lazy { RestRequestServiceImpl() }, KbTestClient.RecordingLogger())
        service = AttachmentServiceImpl(api)

        // The answer is stored on the main thread: wait there.
        val url = service.fetchAttachment("/attachments/letter-1").test()
        assertTrue(waitForMainThread { url.valueCount() == 1 })
        // The expected url is the server's url followed by the attachment path without its leading
        // slash, then /content.
        assertEquals("${network.server.url}attachments/letter-1/content", url.values().single())
        // getOrEnqueueFetch must now return the value kept from the fetch, so this check only
        // holds after the wait above.
        assertEquals(url.values().single(), service.getOrEnqueueFetch("/attachments/letter-1")!!.orNull())
    }

    @Test
    fun aLetterIsDownloadedToTheCacheAndOpenedAsAPdf() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(activity.cacheDir, "letter-1.pdf")
        val downloader = AttachmentDownloaderImpl(network.target(), network.target())

        // Success carries the file uri of the target file. An id the server does not hold yields
        // AttachmentApiFailure as a value, not as an error from blockingGet.
        assertEquals(AttachmentDownloader.Result.Success(Uri.fromFile(file)), downloader.downloadAttachment("/attachments/letter-1", file).blockingGet())
        assertEquals("%PDF-1.4 letter", file.readText())
        assertEquals(AttachmentDownloader.Result.AttachmentApiFailure, downloader.downloadAttachment("/attachments/none", file).blockingGet())

        assertEquals(IntentLauncher.Result.Success, IntentLauncherImpl(activity, "com.example.patient").openPdfDocument(file))
        val viewer = shadowOf(activity).nextStartedActivity
        // The content uri uses the package's fileprovider authority and the cache root, so the
        // file has to sit inside cacheDir.
        assertEquals("content://${activity.packageName}.fileprovider/cache/letter-1.pdf", viewer.dataString)
        assertEquals("application/pdf", viewer.type)
    }
}
