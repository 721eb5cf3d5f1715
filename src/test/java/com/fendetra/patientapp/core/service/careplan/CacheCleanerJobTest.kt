package com.fendetra.patientapp.core.service.careplan

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.fendetra.patientapp.core.startWorkManager
import com.fendetra.patientapp.core.waitForMainThread
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cache-cleaner job, as the app's graph makes it, empties the cache through WorkManager. */
@RunWith(RobolectricTestRunner::class)
class CacheCleanerJobTest {

    @Test
    fun theCacheCleanerWaitsItsDelayThenEmptiesTheCache() {
        val app = RuntimeEnvironment.getApplication()
        startWorkManager()
        val letter = File(File(app.cacheDir, "letters").apply { mkdirs() }, "letter.pdf").apply { writeText("%PDF") }

        CacheCleanerJobModule().cacheCleanupJob(app, app.cacheDir).enqueue()
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        val work = workManager.getWorkInfosByTag("CacheCleaner").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(letter.exists())

        // Its ten minutes are up: the scheduler starts it, as WorkManager's own schedulers do then.
        workManager.startWork(work.id.toString())
        assertTrue(waitForMainThread { workManager.getWorkInfoById(work.id).get().state == WorkInfo.State.SUCCEEDED })
        assertTrue(!letter.parentFile!!.exists())
    }
}
