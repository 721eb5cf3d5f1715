/*
 * Pairs the bold tag with a text parser for its enclosed content.
 */
package com.fendetra.flowdriver.parser.tags

import com.fendetra.flowdriver.parser.TextParser

class BoldParser(override val parser: TextParser) : TagParser(Tag.BOLD)
