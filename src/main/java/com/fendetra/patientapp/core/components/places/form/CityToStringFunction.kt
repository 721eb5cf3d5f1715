/*
 * Maps a city CharSequence to a String by calling toString on it.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

object CityToStringFunction : Function<CharSequence, String> {
  override fun apply(city: CharSequence): String =
      city.toString()
}
