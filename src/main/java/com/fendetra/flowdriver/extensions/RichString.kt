/*
 * Pairs a text style with the list of spans it applies to.
 */
package com.fendetra.flowdriver.extensions

import com.fendetra.flowdriver.parser.Span
import com.fendetra.flowschema.models.actions.TextAction

data class RichString(val style: TextAction.Style, val spans: List<Span>)
