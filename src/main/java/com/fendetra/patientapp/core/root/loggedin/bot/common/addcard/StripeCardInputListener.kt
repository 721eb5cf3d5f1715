/*
 * Tracks Stripe's completion callbacks for the card number, expiry and CVC fields. It notifies the
 * parent once all three flags are true. The flags are never cleared, so any completion callback
 * after that notifies the parent again.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.stripe.android.view.CardInputListener

class StripeCardInputListener(private val parent: Listener) : CardInputListener {

	private var cardCompleted = false
	private var cvcCompleted = false
	private var expirationCompleted = false

	private val allFieldsCompleted: Boolean
		get() = cardCompleted && expirationCompleted && cvcCompleted

	/**
	 * Focus changes are ignored; only completion matters here.
	 */
	override fun onFocusChange(focusField: CardInputListener.FocusField) {
	}

	override fun onCardComplete() {
		cardCompleted = true
		if (allFieldsCompleted) {
			parent.allFieldsCompleted()
		}
	}

	override fun onExpirationComplete() {
		expirationCompleted = true
		if (allFieldsCompleted) {
			parent.allFieldsCompleted()
		}
	}

	override fun onCvcComplete() {
		cvcCompleted = true
		if (allFieldsCompleted) {
			parent.allFieldsCompleted()
		}
	}

	interface Listener {
		fun allFieldsCompleted()
	}
}
