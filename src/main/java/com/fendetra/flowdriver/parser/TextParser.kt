/*
 * Builds a Parser from link, bold and italic tag parsers, in that list order. Each receives this
 * instance, and ValueParser supplies parse.
 */
package com.fendetra.flowdriver.parser

import com.fendetra.flowdriver.parser.tags.BoldParser
import com.fendetra.flowdriver.parser.tags.ItalicParser
import com.fendetra.flowdriver.parser.tags.LinkParser
import com.fendetra.flowdriver.parser.tags.TagParser

class TextParser : ValueParser {
    override val parser: Parser = Parser(
        listOf<TagParser>(
            LinkParser(this),
            BoldParser(this),
            ItalicParser(this),
        )
    )
}
