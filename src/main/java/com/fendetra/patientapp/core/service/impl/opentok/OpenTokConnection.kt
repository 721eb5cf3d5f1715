/*
 * Exposes only the id of an OpenTok connection.
 */
package com.fendetra.patientapp.core.service.impl.opentok

interface OpenTokConnection {
  val connectionId: String
}
