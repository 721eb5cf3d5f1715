/*
 * Models parsed rich text as a tree: Text is a leaf, while Bold, Italic and Function wrap nested
 * spans. Link holds InnerLinkSpan parts instead. The vararg constructors allow inline nesting.
 */
package com.fendetra.flowdriver.parser

sealed class Span {
    data class Text(val text: String) : Span()

    data class Bold(val spans: List<Span>) : Span() {
        constructor(vararg spans: Span) : this(spans.toList())
    }

    data class Function(val spans: List<Span>) : Span() {
        constructor(vararg spans: Span) : this(spans.toList())
    }

    data class Italic(val spans: List<Span>) : Span() {
        constructor(vararg spans: Span) : this(spans.toList())
    }

    data class Link(val spans: List<InnerLinkSpan>) : Span() {
        constructor(vararg spans: InnerLinkSpan) : this(spans.toList())
    }
}
