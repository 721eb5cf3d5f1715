package com.fendetra.flowrunner.android.retrofit

import kotlinx.serialization.Serializable

/**
 * Schema definition
 */

@Serializable
data class MedicalCondition(
  val text: String,
  val date: String
)
