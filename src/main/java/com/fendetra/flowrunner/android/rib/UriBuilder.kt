/*
 * Parses text with Uri.parse, as the function the module hands out.
 */
package com.fendetra.flowrunner.android.rib

import android.net.Uri

internal object UriBuilder : (String) -> Uri {
    override fun invoke(text: String): Uri = Uri.parse(text)
}
