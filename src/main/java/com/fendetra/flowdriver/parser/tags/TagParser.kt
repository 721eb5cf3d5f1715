/*
 * Base for tag-specific parsers: each one holds its tag and a value parser for the content, and
 * matches an opened tag against its own.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.ValueParser
import com.fendetra.flowdriver.parser.shared.TagIdentificationState

abstract class TagParser(val tag: Tag) {
    abstract val parser: ValueParser

    fun closingTagsLength() = tag.symbol.length

    /**
     * The first-character test is coarse: every fixed symbol starts with '<', so BOLD against
     * ITALIC gives match true but value false, and value is true only for identical symbols.
     */
    fun openTags(openTag: Tag) : TagIdentificationState {
        val openTagSymbol = openTag.symbol.first()
        val thisTagSymbol = tag.symbol.first()
        val openTagMatch: Boolean = openTagSymbol == thisTagSymbol
        val openTagValue: Boolean = openTagMatch && openTag.symbol == tag.symbol

        return TagIdentificationState(openTagMatch, openTagValue)
    }
}
