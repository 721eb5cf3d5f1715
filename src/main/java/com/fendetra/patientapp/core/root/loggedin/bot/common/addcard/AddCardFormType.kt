/*
 * Picks the heading the card form shows: adding a card or updating one.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

enum class AddCardFormType {
	ADD,
	UPDATE
}
