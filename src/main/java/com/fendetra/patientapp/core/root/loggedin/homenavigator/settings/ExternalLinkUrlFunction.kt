package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import io.reactivex.functions.Function

import kotlin.reflect.KProperty1

// Maps an external link to the string read through the given property.
@Suppress("MaxLineLength")
class ExternalLinkUrlFunction(
  private val property: KProperty1<SettingsInteractor.ExternalLink, String>
) : Function<SettingsInteractor.ExternalLink, String> {
  /**
   * One class serves any String property of ExternalLink; the property picks the URL.
   */
  override fun apply(t: SettingsInteractor.ExternalLink) = property.get(t)
}
