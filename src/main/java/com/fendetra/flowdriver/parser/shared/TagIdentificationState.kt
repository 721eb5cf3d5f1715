/*
 * Records a partial or complete tag match, with an optional TagParser that is null by default.
 */
package com.fendetra.flowdriver.parser.shared

import com.fendetra.flowdriver.parser.tags.TagParser

data class TagIdentificationState(
    val isPartialMatchForTag: Boolean,
    val isCompleteMatchForTag: Boolean,
    val parser: TagParser? = null
)
