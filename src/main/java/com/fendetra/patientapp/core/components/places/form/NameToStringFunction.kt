/*
 * Maps a name CharSequence to a String by calling toString on it.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

object NameToStringFunction : Function<CharSequence, String> {
  override fun apply(name: CharSequence): String =
      name.toString()
}
