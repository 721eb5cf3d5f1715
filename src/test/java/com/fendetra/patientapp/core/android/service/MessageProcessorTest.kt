/*
 * Runs `MessageProcessor`, built by Robolectric, inside the app that `FromAppStart` starts. One
 * test delivers a `RemoteMessage` made from a Bundle and reads the posted notification back from
 * the shadow `NotificationManager`. The other creates an account on the shared stub server, signs
 * in through the SDK's auth service, gives the service a new token, and polls until the server's
 * patient record holds that token as its push endpoint.
 */
package com.fendetra.patientapp.core.android.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messaging service, injected from the app's graph, shows a push message as a notification and registers new tokens. */
class MessageProcessorTest : FromAppStart() {

    @Test
    fun aPushMessageIsShownAsANotification() {
        // `create()` runs the service's `onCreate` before any message is handed to it.
        val service = Robolectric.buildService(MessageProcessor::class.java).create().get()

        // The Bundle's keys become the message's data; `messageBody` is the value expected as the
        // notification's text.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("encounterId", "enc-1")
            putString("messageBody", "Your provider replied")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // `single()` fails the test if no notification or more than one was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your provider replied", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aNewTokenUpdatesThePushEndpointOfTheSignedInAccount() {
        val server = StubServer.shared
        val phone = "+12065550177"
        // This only creates the account and its patient record on the server side; the app itself
        // signs in below.
        val patient = HomeState.of(server).patientFor(SignInState.of(server).run { userFor(signIn(phone).accessToken)!! })
        val auth = SDK98point6Internal.component.authService()
        // Signs in as the login screens do; the answers arrive on the main thread: wait there, not in a blocking call.
        auth.requestAuthCode(phone).flatMap { auth.verifyAuthenticationCode(phone, SignInState.of(server).codeFor(phone)!!) }
            .flatMap { auth.userInfo }.test()
        // The new token is delivered only after this wait, so an account id is already set when
        // `onNewToken` runs.
        assertTrue(waitForMainThread { SDK98point6Internal.component.identityService().accountId != null })

        Robolectric.buildService(MessageProcessor::class.java).create().get().onNewToken("token-2")

        // The endpoint is updated asynchronously, so the test polls until its address matches,
        // then checks that it belongs to this patient.
        assertTrue(waitForMainThread { patient.pushEndpoint?.get("address")?.asString == "token-2" })
        assertEquals(patient.patientId, patient.pushEndpoint!!.get("accountId").asString)
    }
}
