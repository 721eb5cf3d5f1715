/*
 * Marker interface for action data whose default serializer is ActionDataSerializer.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable(with = ActionDataSerializer::class)
interface ActionData
