/*
 * Pairs the italic tag with a text parser for its enclosed content.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.TextParser

class ItalicParser(override val parser: TextParser) : TagParser(Tag.ITALIC)
