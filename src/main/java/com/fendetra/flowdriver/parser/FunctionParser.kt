/*
 * Parses function values by handing the work to a Parser built around one tag parser, and exposes
 * the four arithmetic operator symbols.
 */
package com.fendetra.flowdriver.parser

import com.fendetra.flowdriver.parser.tags.FunctionParser as FunctionTagParser

internal class FunctionParser : ValueParser {
    enum class Operators(val symbol: Char) {
        SUBTRACT('-'),
        ADD('+'),
        MULTIPLY('*'),
        DIVISION('/');
    }

    companion object {
        /**
         * Lists division first, which differs from the order the enum declares.
         */
        val operators = listOf(
            Operators.DIVISION.symbol,
            Operators.MULTIPLY.symbol,
            Operators.ADD.symbol,
            Operators.SUBTRACT.symbol
        )
    }

    override val parser = Parser(listOf(FunctionTagParser(this)))
}
