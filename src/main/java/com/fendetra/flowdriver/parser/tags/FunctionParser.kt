/*
 * Pairs the FX tag with the parser-package FunctionParser, fully qualified because the simple
 * names clash.
 */
package com.fendetra.flowdriver.parser.tags

internal class FunctionParser(override val parser: com.fendetra.flowdriver.parser.FunctionParser) : TagParser(Tag.FUNCTION)
