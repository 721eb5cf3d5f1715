/*
 * Checks updating the saved card from the subscription screen. An existing patient logs in and
 * goes from the profile tab through the subscription item to edit payment, where card details go
 * into the Stripe multiline widget. The first number is refused: the card-verification error
 * shows, no payment source reaches the server, the loading overlay is gone again and the form
 * stays open. After the save button's click throttle has passed, a second number is accepted: the
 * form closes, exactly one source is stored and the edit payment button is back.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import android.view.View
import android.widget.EditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.FromAppStart
import com.fendetra.patientapp.core.MainActivity
import com.fendetra.patientapp.core.await
import com.fendetra.patientapp.core.components.existingPatient
import com.fendetra.patientapp.core.components.logIn
import com.fendetra.patientapp.core.components.shownText
import com.fendetra.patientapp.core.launchMainActivity
import com.fendetra.patientapp.core.shown
import com.fendetra.patientapp.core.waitForMainThread
import com.stripe.android.view.CardMultilineWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Updating the card from the subscription screen: the wrapper around add card, against the stand-in (and its Stripe tokens). */
class UpdateCardWrapperInteractorTest : FromAppStart() {

    @Test
    fun aDeclinedCardKeepsTheFormOpenAndAGoodOneIsSavedAndClosesIt() {
        val patient = existingPatient("5555550921")
        val activity = launchMainActivity().get()
        activity.logIn("5555550921")
        activity.await(R.id.bottom_nav_profile).performClick()
        activity.await(R.id.profile_subscription_list_item).performClick()
        activity.await(R.id.edit_payment_button).performClick()

        // This card number makes the stub server refuse the card, so the error path runs first.
        activity.enterCard("4000000000000002")
        // The error shows in a snackbar for a few seconds.
        assertTrue(waitForMainThread { activity.shownText(activity.getString(R.string._986c_error_card_verification_body)) != null })
        // paymentSources is the server's own record for the patient, so an empty list means the
        // refused card was never stored.
        assertTrue(patient.paymentSources.isEmpty())
        // The loading overlay must be GONE again after the failure, or it would cover the form the
        // user has to retry in.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.update_card_loading_overlay).visibility)
        assertNotNull(activity.shown(R.id.update_card_back_button))
        // Save takes a new tap only once its click throttle's window has passed, as a user's would.
        waitForMainThread(400) { false }

        // This second card number is accepted by the stub server.
        activity.enterCard("4242424242424242")

        // The back button disappearing is how the test sees that the update card screen has
        // closed.
        assertTrue(waitForMainThread { activity.shown(R.id.update_card_back_button) == null })
        // Exactly one source is stored, because the refused card added nothing.
        assertEquals(1, patient.paymentSources.size)
        assertNotNull(activity.shown(R.id.edit_payment_button))
    }

    /**
     * Fills in the card number, an expiry, a CVC and, only if the widget's layout has one, the
     * postal code field. The lookup of that field may return null, which the safe call skips. It
     * then waits for save to become enabled before clicking it.
     */
    private fun MainActivity.enterCard(number: String) {
        (await(R.id.credit_card_input) as CardMultilineWidget).apply {
            setCardNumber(number)
            setExpiryDate(12, 2030)
            setCvcCode("123")
            findViewById<EditText>(com.stripe.android.R.id.et_postal_code)?.setText("98101")
        }
        // Waits for save to become enabled rather than clicking at once, since the button may turn
        // on only after the widget's fields have updated.
        assertTrue(waitForMainThread { shown(R.id.save_card_button)?.isEnabled == true })
        shown(R.id.save_card_button)!!.performClick()
    }
}
