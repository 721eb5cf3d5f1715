/*
 * Pairs a link string with its media type, as ChatMessage uses it.
 */
package com.fendetra.patientapp.core.network.model.encounter

data class Uri(val link: String, val mediaType: String)
