/*
 * Marks response types as ActionData whose serialization goes through ResponseShapeSerializer.
 */
package com.fendetra.flowschema.catalogs.network

import com.fendetra.flowschema.models.shared.ActionData
import kotlinx.serialization.Serializable

@Serializable(ResponseShapeSerializer::class)
interface ResponseShape : ActionData {
}
