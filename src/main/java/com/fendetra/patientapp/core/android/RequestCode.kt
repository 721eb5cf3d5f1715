/*
 * Named integer codes for photo upload and permission requests, each one distinct.
 */
package com.fendetra.patientapp.core.android

enum class RequestCode(val code: Int) {
  UPLOAD_PHOTO_ACTION(1),

  UPLOAD_PHOTO_PERM(2),

  LOCATION_PERM_PHARMACY(21),

  LOCATION_PERM_PHYSICIAN(22),

  AUDIO_CALL_PERM(123),

  VIDEO_CALL_PERM(124);

  companion object {
    /**
     * Built once from values(); looking up an unknown integer gives null.
     */
    val reverseLookup: Map<Int, RequestCode> = values().associateBy(RequestCode::code)
  }
}
