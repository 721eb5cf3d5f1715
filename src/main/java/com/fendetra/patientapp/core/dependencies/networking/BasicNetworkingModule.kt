/*
 * Holds one OkHttpClient.Builder, created when the module is constructed.
 */
package com.fendetra.patientapp.core.dependencies.networking

import okhttp3.OkHttpClient

class BasicNetworkingModule {
  @JvmField
  val builder: OkHttpClient.Builder = OkHttpClient.Builder()
}
