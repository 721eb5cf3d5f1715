/*
 * Turns a string into spans by delegating to the implementer's parser.
 */
package com.fendetra.flowdriver.parser

interface ValueParser {
    val parser: Parser

    fun parse(text: String): List<Span> = parser.parse(text)
}
