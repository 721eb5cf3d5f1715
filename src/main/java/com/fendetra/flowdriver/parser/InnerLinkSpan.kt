/*
 * Forms a closed tree of spans: Bold and Italic nest child spans, and Text holds the literal
 * leaves.
 */
package com.fendetra.flowdriver.parser

sealed class InnerLinkSpan : Span() {
    data class Bold(val spans: List<InnerLinkSpan>) : InnerLinkSpan()
    data class Italic(val spans: List<InnerLinkSpan>) : InnerLinkSpan()
    data class Text(val text: String) : InnerLinkSpan()
}
