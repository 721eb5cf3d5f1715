/*
 * Asks the shared image pipeline to prefetch the image at the given URI string into its disk
 * cache, passing no caller context.
 */
package com.fendetra.patientapp.core.service.botchat

import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest

import io.reactivex.functions.Consumer

internal object PageModelServicePrefetchImage : Consumer<String> {
  override fun accept(uriString: String) {
    val pipeline = ImagePipelineFactory.getInstance().imagePipeline
    pipeline.prefetchToDiskCache(ImageRequest.fromUri(uriString), null)
  }
}
