package com.fendetra.patientapp.core.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.requestCode
import com.fendetra.patientapp.core.skipTour
import com.fendetra.patientapp.core.submitCode
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import org.junit.Assert.assertTrue

/** The stand-in's existing, subscribed account of the US number [digits] that has accepted every terms document. */
fun existingPatient(digits: String): HomeState.Patient {
    val home = HomeState.of(StubServer.shared)
    val user = SignInState.of(StubServer.shared).let { it.userFor(it.signIn("+1$digits").accessToken)!! }
    return home.patientFor(user).also {
        it.acceptedTerms.putAll(home.latestTerms)
        home.subscribe(it)
    }
}

/** From the tour, logs in with the US number [digits] and the code the stand-in sent. */
fun MainActivity.logIn(digits: String) {
    skipTour()
    submitCode(SignInState.of(StubServer.shared).codeFor(requestCode(digits, "+1$digits"))!!)
    assertTrue(waitForMainThread { rootRouter!!.loggedInRouter != null })
}

/** The views of [this] and below. */
fun View.views(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

/** A shown text view of the activity's screen whose text is [text], or null. */
fun MainActivity.shownText(text: String): TextView? =
    window.decorView.views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?
