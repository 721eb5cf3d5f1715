package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.net.Uri

// Appends every entry of params as a query parameter to the given uri.
object UriBuilder : Function2<String, Map<String, String>, Uri> {
    override fun invoke(uri: String, params: Map<String, String>): Uri {
        return Uri.parse(uri).buildUpon().apply {
            // Existing query parameters are kept, and a repeated key is appended again. For
            // example, "a?x=1" with x=2 gives "a?x=1&x=2".
            for (param in params) {
                appendQueryParameter(param.key, param.value)
            }
        }.build()
    }
}
