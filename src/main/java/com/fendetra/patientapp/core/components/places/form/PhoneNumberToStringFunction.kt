/*
 * Maps a phone number CharSequence to a String by calling toString on it.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

object PhoneNumberToStringFunction : Function<CharSequence, String> {
  override fun apply(phone: CharSequence): String =
      phone.toString()
}
