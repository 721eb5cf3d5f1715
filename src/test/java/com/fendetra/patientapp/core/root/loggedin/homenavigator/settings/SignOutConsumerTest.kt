/*
 * Builds a SettingsInteractor whose presenter and three services are recording proxies, fires
 * SignOutConsumer with Unit, and checks the exact order of the calls it makes across all four.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.SignOutService
import com.fendetra.patientapp.core.service.VisitSummaryService
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Confirming sign-out closes the dialog, signs out and forgets the visit summaries. */
class SignOutConsumerTest {

    /**
     * One entry per proxied call, as InterfaceSimpleName.methodName, shared by all four proxies in
     * arrival order.
     */
    private val calls = mutableListOf<String>()

    /**
     * reified T gives the interface class at runtime; every method returns null, which Proxy
     * accepts for void or reference return types but not for primitive ones.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += "${T::class.java.simpleName}.${method.name}"
            null
        } as T

    @Test
    fun confirmingSignsOutAndResetsTheVisitSummaries() {
        val interactor = SettingsInteractor().also {
            it.presenter = recorder<SettingsInteractor.SettingsPresenter>()
            it.signOutService = recorder<SignOutService>()
            it.analyticsService = recorder<AnalyticsService>()
            it.visitSummaryService = recorder<VisitSummaryService>()
        }
        SignOutConsumer(interactor).accept(Unit)
        // Comparing the whole list also fails on any extra or repeated call, or on a changed
        // order.
        assertEquals(
            listOf("SettingsPresenter.hideSignoutConfirmation", "SignOutService.signOut", "AnalyticsService.signOut", "VisitSummaryService.resetState"),
            calls
        )
    }
}
