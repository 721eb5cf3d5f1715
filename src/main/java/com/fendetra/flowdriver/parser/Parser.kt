package com.fendetra.flowdriver.parser

import com.fendetra.flowdriver.parser.shared.Node
import com.fendetra.flowdriver.parser.shared.ParentNode
import com.fendetra.flowdriver.parser.shared.TextNode
import com.fendetra.flowdriver.parser.tags.BoldNode
import com.fendetra.flowdriver.parser.tags.FunctionNode
import com.fendetra.flowdriver.parser.tags.ItalicNode
import com.fendetra.flowdriver.parser.tags.LinkNode
import com.fendetra.flowdriver.parser.tags.Tag
import com.fendetra.flowdriver.parser.tags.TagParser

/**
 * Parses text marked up with the tags of its tag parsers, first into a tree of nodes, then into
 * spans. A tag opens and closes with the same symbol, e.g. "<BOLD>bold<BOLD>", and the text between
 * is parsed by the tag parser's own parser. A tag that is never closed stays in the text.
 */
class Parser(private val tagParsers: List<TagParser>) {

    fun parse(text: String): List<Span> = spans(parseNode(text))

    fun parseNode(text: String): Node {
        val childNodes = mutableListOf<Node>()
        val plainText = StringBuilder()
        var index = 0
        while (index < text.length) {
            val tagParser = tagParsers.firstOrNull {
                val symbol = text.substring(index, minOf(text.length, index + it.closingTagsLength()))
                it.openTags(Tag.PARTIAL(symbol)).isCompleteMatchForTag
            }
            val closingIndex = tagParser?.let { text.indexOf(it.tag.symbol, index + it.closingTagsLength()) } ?: -1
            if (tagParser == null || closingIndex < 0) {
                plainText.append(text[index])
                index++
            } else {
                if (plainText.isNotEmpty()) childNodes.add(TextNode(plainText.toString()))
                plainText.clear()
                val innerText = text.substring(index + tagParser.closingTagsLength(), closingIndex)
                childNodes.add(tagParser.tag.combine(tagParser.parser.parser.parseNode(innerText)))
                index = closingIndex + tagParser.closingTagsLength()
            }
        }
        if (plainText.isNotEmpty()) childNodes.add(TextNode(plainText.toString()))
        return ParentNode(childNodes)
    }

    private fun spans(node: Node): List<Span> = when (node) {
        is ParentNode -> node.childNodes.flatMap { spans(it) }
        is TextNode -> listOf(Span.Text(node.text))
        is BoldNode -> listOf(Span.Bold(spans(node.childNode)))
        is ItalicNode -> listOf(Span.Italic(spans(node.childNode)))
        is LinkNode -> listOf(Span.Link(spans(node.childNode).map { it.innerLinkSpan() }))
        is FunctionNode -> listOf(Span.Function(spans(node.childNode)))
        else -> emptyList()
    }

    // A link holds only text, bold and italic spans.
    private fun Span.innerLinkSpan(): InnerLinkSpan = when (this) {
        is InnerLinkSpan -> this
        is Span.Text -> InnerLinkSpan.Text(text)
        is Span.Bold -> InnerLinkSpan.Bold(spans.map { it.innerLinkSpan() })
        is Span.Italic -> InnerLinkSpan.Italic(spans.map { it.innerLinkSpan() })
        is Span.Function -> InnerLinkSpan.Text(spans.joinToString("") { (it.innerLinkSpan() as? InnerLinkSpan.Text)?.text.orEmpty() })
        is Span.Link -> InnerLinkSpan.Text(spans.joinToString("") { (it as? InnerLinkSpan.Text)?.text.orEmpty() })
    }
}
