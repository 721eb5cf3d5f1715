/*
 * Sealed root of the coordinator's stream items, Message and Input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

sealed class SequencedItem
