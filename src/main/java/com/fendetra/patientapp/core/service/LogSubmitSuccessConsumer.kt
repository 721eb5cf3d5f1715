package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

/**
 * Stateless, so this one instance serves every log submission.
 */
object LogSubmitSuccessConsumer : Consumer<ResponseBody> {
    override fun accept(t: ResponseBody?) {
        // The response body is not used.
    }
}
