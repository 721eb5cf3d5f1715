/*
 * Reduces a TextWatcher to a single callback fired on every onTextChanged, ignoring the before and
 * after hooks. The view gives each card field its own instance, all sharing one parent.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import android.text.Editable
import android.text.TextWatcher

class StripeTextFieldListener(private val parent: Listener) : TextWatcher {

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		parent.textChanged()
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun afterTextChanged(s: Editable?) {
	}

	interface Listener {
		fun textChanged()
	}
}
