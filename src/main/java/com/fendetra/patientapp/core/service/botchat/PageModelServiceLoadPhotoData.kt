/*
 * Reads the image at a URI into a data string. Uri.EMPTY means no photo and yields a success with
 * null data. A BitmapIOException becomes DataStringError instead of propagating.
 */
package com.fendetra.patientapp.core.service.botchat

import android.content.Context
import android.net.Uri

import com.fendetra.patientapp.core.util.BitmapIOException
import com.fendetra.patientapp.core.util.Bitmaps

import java.util.concurrent.Callable

internal class PageModelServiceLoadPhotoData(private val uri: Uri, private val context: Context) :
  Callable<DataStringResponse> {
  override fun call(): DataStringResponse = if (uri == Uri.EMPTY) {
    DataStringSuccess(null)
  } else {
    try {
      DataStringSuccess(Bitmaps.getDataString(context, uri))
    } catch (e: BitmapIOException) {
      DataStringError(e)
    }
  }
}
