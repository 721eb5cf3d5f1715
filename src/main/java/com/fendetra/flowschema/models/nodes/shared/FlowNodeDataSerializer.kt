/*
 * Reads and writes polymorphic flow node data as JSON, choosing the concrete node class from a
 * string "type" field. Decoding first checks that the decoder is a JsonDecoder and that the
 * element is an object. It then matches "type" against FlowNodeType constant names and hands the
 * whole object to that node class's generated serializer on the same Json instance. Encoding picks
 * the serializer from the value's runtime class instead.
 */
package com.fendetra.flowschema.models.nodes.shared

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.models.nodes.BotInputNode
import com.fendetra.flowschema.models.nodes.ChildFlowNode
import com.fendetra.flowschema.models.nodes.CustomModalNode
import com.fendetra.flowschema.models.nodes.NetworkNode
import com.fendetra.flowschema.models.nodes.ResultNode
import com.fendetra.flowschema.models.nodes.RouterNode
import com.fendetra.flowschema.models.nodes.WebModalNode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

object FlowNodeDataSerializer : KSerializer<FlowNodeData> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = FlowNodeData::class.simpleName!!,
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): FlowNodeData {

        // Only JSON input is accepted, because the node object must be read whole to inspect its
        // "type" before a serializer can be chosen; any other decoder raises a Warning.
        val elementDecoder = decoder as? JsonDecoder ?: throw ProcessingError.Warning(
            errorType = "Could not deserialize Action; expected JsonDecoder for '${decoder::class}'",
            message = this.toString()
        )
        val jsonElement = elementDecoder.decodeJsonElement()
        val jsonObject = jsonElement as? JsonObject ?: throw ProcessingError.Warning(
            errorType = "Could not deserialize Action; expected JsonObject for '${jsonElement::class}'",
            message = this.toString()
        )

        // A missing "type" key leaves typeObject null, so the when below falls through to its else
        // branch.
        val typeObject = jsonObject["type"]?.getPrimitive()

        // Matching is exact and case-sensitive on enum constant names: "Network" selects
        // NetworkNode, while "network" or an absent type throws Critical. Renaming a FlowNodeType
        // constant changes which input strings are accepted.
        return when (typeObject?.content) {
            // Decoding through elementDecoder.json keeps the caller's Json configuration for the
            // nested node.
            FlowNodeType.BotInput.name -> elementDecoder.json.decodeFromJsonElement(BotInputNode.serializer(), jsonObject)
            FlowNodeType.ChildFlow.name -> elementDecoder.json.decodeFromJsonElement(ChildFlowNode.serializer(), jsonObject)
            FlowNodeType.CustomModal.name -> elementDecoder.json.decodeFromJsonElement(CustomModalNode.serializer(), jsonObject)
            FlowNodeType.Network.name -> elementDecoder.json.decodeFromJsonElement(NetworkNode.serializer(), jsonObject)
            FlowNodeType.Result.name -> elementDecoder.json.decodeFromJsonElement(ResultNode.serializer(), jsonObject)
            FlowNodeType.Router.name -> elementDecoder.json.decodeFromJsonElement(RouterNode.serializer(), jsonObject)
            FlowNodeType.WebModal.name -> elementDecoder.json.decodeFromJsonElement(WebModalNode.serializer(), jsonObject)
            else -> throw ProcessingError.Critical("Unrecognized Node type")
        }
    }

    override fun serialize(encoder: Encoder, value: FlowNodeData) {
        // Dispatch is by runtime class, so each node class must appear here for its fields to be
        // written.
        when (value) {
            is BotInputNode -> encoder.encodeSerializableValue(BotInputNode.serializer(), value)
            is ChildFlowNode -> encoder.encodeSerializableValue(ChildFlowNode.serializer(), value)
            is CustomModalNode -> encoder.encodeSerializableValue(CustomModalNode.serializer(), value)
            is NetworkNode -> encoder.encodeSerializableValue(NetworkNode.serializer(), value)
            is RouterNode -> encoder.encodeSerializableValue(RouterNode.serializer(), value)
            is ResultNode -> encoder.encodeSerializableValue(ResultNode.serializer(), value)
            is WebModalNode -> encoder.encodeSerializableValue(WebModalNode.serializer(), value)
        }
    }
}
