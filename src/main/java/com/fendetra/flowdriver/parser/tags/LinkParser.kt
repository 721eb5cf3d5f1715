/*
 * Pairs the link tag with a text parser for its enclosed content.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.TextParser

class LinkParser(override val parser: TextParser) : TagParser(Tag.LINK)
