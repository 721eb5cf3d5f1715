/*
 * Maps a zip code CharSequence to a String by calling toString on it.
 */
package com.fendetra.patientapp.core.components.places.form

import io.reactivex.functions.Function

object ZipToStringFunction : Function<CharSequence, String> {
  override fun apply(zip: CharSequence): String =
      zip.toString()
}
