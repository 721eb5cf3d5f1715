package com.fendetra.flowrunner.android.components.dynamicinput

import com.fendetra.flowdriver.parser.Span
import com.fendetra.flowrunner.android.plainText

/**
 * Maps a rich-text span to its plain text.
 */
internal object PlainTextSpanMapper : Function1<Span, String> {

    /**
     * Extracts the plain-text representation from a single span.
     *
     * @param span The span to map
     */
    override fun invoke(span: Span): String = span.plainText
}
