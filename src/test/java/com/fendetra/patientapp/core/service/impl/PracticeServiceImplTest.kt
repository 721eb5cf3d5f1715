/*
 * Checks that PracticeServiceImpl's opened stream polls the practice and follows its open flag. A
 * TestScheduler serves as the clock, so polls happen only when the test moves time forward.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.stubserver.HomeState
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PracticeServiceImplTest {
    private val network = KbTestClient()

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun openStateFollowsThePracticeAtEachPoll() {
        val clock = TestScheduler()
        val opened = PracticeServiceImpl(network.target<PracticeApiTarget>(), RestRequestServiceImpl(), clock).opened.test()
        // triggerActions runs the first poll. Its answer arrives on network threads, so
        // network.await waits until a value is there.
        clock.triggerActions()
        network.await { opened.values().firstOrNull() }

        HomeState.of(network.server).practiceOpened = false
        // Moving time by 10 seconds must trigger the next poll, which reads the now-closed
        // practice, giving true then false.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)

        assertEquals(listOf(true, false), network.await { opened.values().takeIf { it.size == 2 } })
    }
}
