package com.fendetra.flowrunner.android.components.dynamicinput

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import com.fendetra.flowdriver.parser.InnerLinkSpan
import com.fendetra.flowdriver.parser.Span

/**
 * The style a span puts on its characters: bold, italic or a clickable link calling [onClick].
 * Plain text and functions have none of their own.
 */
internal fun Span.characterStyle(onClick: () -> Unit): CharacterStyle? = when (this) {
    is Span.Bold, is InnerLinkSpan.Bold -> StyleSpan(Typeface.BOLD)
    is Span.Italic, is InnerLinkSpan.Italic -> StyleSpan(Typeface.ITALIC)
    is Span.Link -> ClickableCharacterStyle(onClick)
    else -> null
}
