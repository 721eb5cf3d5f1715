/*
 * Table styles, serialized by constant name, so renaming a constant changes the encoded form.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class TableStyle {
    BASIC,
    BORDERLESS
}
