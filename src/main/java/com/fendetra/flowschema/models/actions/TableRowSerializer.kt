/*
 * Reads and writes TableRow values polymorphically for JSON. Decoding takes the whole object,
 * reads its type string and hands the same object to the FeatureRow, LineItemRow or ListRow
 * serializer under the decoder's Json settings. Encoding picks the serializer by the row's runtime
 * class.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.getPrimitive

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

object TableRowSerializer: KSerializer<TableRow> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TableRow", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TableRow {
        // A non-JSON decoder is rejected with a Warning, because the dispatch needs the whole
        // element.
        val input = decoder as? JsonDecoder ?: throw ProcessingError.Warning("Could not deserialize TableRow; expected JsonInput for '${decoder::class}'", this.toString())
        val rawElement = input.decodeJsonElement()
        // Anything but an object, such as an array or a primitive, raises a Warning.
        val jsonElement = rawElement as? JsonObject ?: throw ProcessingError.Warning("Could not deserialize TableRow; expected JsonObject for '${rawElement::class}'", this.toString())

        // Pick the concrete row serializer from the "type" field
        val type = jsonElement["type"]?.getPrimitive()?.content
        // Matching uses the enum constant names, so {"type":"LIST"} decodes as ListRow, while a
        // missing type or "list" falls to the Critical branch.
        return when (type) {
            TableRowStyle.FEATURE.name -> input.json.decodeFromJsonElement(FeatureRow.serializer(), jsonElement)
            TableRowStyle.LINE_ITEM.name -> input.json.decodeFromJsonElement(LineItemRow.serializer(), jsonElement)
            TableRowStyle.LIST.name -> input.json.decodeFromJsonElement(ListRow.serializer(), jsonElement)
            else -> throw ProcessingError.Critical("Unrecognized TableRow type")
        }
    }

    /**
     * Writes the row with the generated serializer of its concrete class.
     */
    override fun serialize(encoder: Encoder, value: TableRow) {
        when (value) {
            is FeatureRow -> encoder.encodeSerializableValue(FeatureRow.serializer(), value)
            is LineItemRow -> encoder.encodeSerializableValue(LineItemRow.serializer(), value)
            is ListRow -> encoder.encodeSerializableValue(ListRow.serializer(), value)
        }
    }
}
