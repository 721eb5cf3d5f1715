package com.fendetra.flowschema.models.actions.shared

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ActionPayloadSerializer : KSerializer<ActionPayload> {
    override val descriptor: SerialDescriptor
        get() = TODO("Not yet implemented")

    override fun deserialize(decoder: Decoder): ActionPayload {
        TODO("Not yet implemented")
    }

    override fun serialize(
        encoder: Encoder,
        value: ActionPayload
    ) {
        TODO("Not implemented; these should never be serialized, only deserialized.")
    }

}
