/*
 * Maps an address CharSequence to a String by calling toString on it.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

object AddressToStringFunction : Function<CharSequence, String> {
  override fun apply(address: CharSequence): String =
      address.toString()
}
