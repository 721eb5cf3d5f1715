/*
 * Serialises and deserialises the AnswerShape hierarchy using a "control" field as the
 * discriminator. The factory answers for AnswerShape and its subtypes with one adapter that holds
 * Gson delegate adapters for the shapes that carry data. Reading loads the whole object as a
 * JsonObject and maps its control string to a Control constant. It then hands the tree to the
 * matching delegate or returns a singleton, and unrecognised controls become UnknownAnswerShape.
 * Writing emits the control name, then label and values only for the subtypes that carry them.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.fendetra.patientapp.core.network.model.encounter.introbot.AnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.Control
import com.fendetra.patientapp.core.network.model.encounter.introbot.DateAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumStringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.PictureAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.SkipAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.StringAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.introbot.UnknownAnswerShape

class AnswerShapeTypeAdapterFactory : AbstractTypeAdapterFactory() {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // isAssignableFrom matches AnswerShape itself and any subtype of it, so a field declared
        // as a concrete shape also gets this adapter.
        return if (AnswerShape::class.java.isAssignableFrom(type.rawType)) {
            // getDelegateAdapter skips this factory, so each delegate is the next adapter Gson
            // would pick for that subtype rather than this one again, which would otherwise
            // recurse without end.
            val delegateDateAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(DateAnswerShape::class.java)
            )
            val delegateEnumAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(EnumAnswerShape::class.java)
            )
            val delegateEnumStringAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(EnumStringAnswerShape::class.java)
            )
            val delegateSkipAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(SkipAnswerShape::class.java)
            )
            val delegateUnknownAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(UnknownAnswerShape::class.java)
            )
            AnswerShapeTypeAdapter(
                gson,
                delegateDateAdapter,
                delegateEnumAdapter,
                delegateEnumStringAdapter,
                delegateSkipAdapter,
                delegateUnknownAdapter
            ) as TypeAdapter<T>
        } else {
            // Null lets Gson go on to its other factories for types outside the AnswerShape
            // hierarchy.
            null
        }
    }

    /**
     * PictureAnswerShape and StringAnswerShape need no delegate because they are singletons that
     * carry no written fields.
     */
    class AnswerShapeTypeAdapter(
        private val gson: Gson,
        private val delegateDateAdapter: TypeAdapter<DateAnswerShape>,
        private val delegateEnumAdapter: TypeAdapter<EnumAnswerShape>,
        private val delegateEnumStringAdapter: TypeAdapter<EnumStringAnswerShape>,
        private val delegateSkipAdapter: TypeAdapter<SkipAnswerShape>,
        private val delegateUnknownAdapter: TypeAdapter<UnknownAnswerShape>
    ) : TypeAdapter<AnswerShape>() {
        companion object {
            private const val KEY_CONTROL = "control"
            private const val KEY_LABEL = "label"
            private const val KEY_VALUES = "values"
        }

        /**
         * Throws when control is missing or not a primitive, so a JSON null or object fails;
         * returns null when the text matches no constant exactly, e.g. "date" or a number 5 read
         * as "5".
         */
        private fun extractControl(jsonPayload: JsonObject): Control? {
            val controlPayload = jsonPayload.get(KEY_CONTROL)
            if (controlPayload == null || controlPayload !is JsonPrimitive) {
                throw JsonSyntaxException("control is a required field")
            }
            try {
                val controlString = controlPayload.asString
                return Control.valueOf(controlString)
            } catch (e: IllegalArgumentException) {
                // Unrecognised controls fall back to the unknown shape
            }
            return null
        }

        /**
         * Besides control, only label and values are written, so any other property of a subtype
         * is left out of the output.
         */
        override fun write(out: JsonWriter, answerShape: AnswerShape) {
            out.beginObject()

            out.name(KEY_CONTROL)
            // The when must cover every AnswerShape subtype; an UnknownAnswerShape writes back its
            // own control string, so the unrecognised value survives a round trip.
            out.value(
                when (answerShape) {
                    is DateAnswerShape     -> Control.DATE.name
                    is EnumAnswerShape     -> Control.ENUM.name
                    is EnumStringAnswerShape     -> Control.ENUM_STRING.name
                    // Without "is" these branches compare by equality against the singleton
                    // objects.
                    PictureAnswerShape     -> Control.PICTURE.name
                    is SkipAnswerShape     -> Control.SKIP.name
                    StringAnswerShape      -> Control.STRING.name
                    is UnknownAnswerShape -> answerShape.control
                }
            )

            // Only Date and Enum shapes carry a label; the other shapes write no label key.
            if (answerShape is DateAnswerShape) {
                out.name(KEY_LABEL)
                out.value(answerShape.label)
            } else if (answerShape is EnumAnswerShape) {
                out.name(KEY_LABEL)
                out.value(answerShape.label)
            }

            // With a raw list type Gson chooses each element's adapter from its runtime class.
            if (answerShape is EnumAnswerShape) {
                out.name(KEY_VALUES)
                gson.toJson(answerShape.values, TypeToken.get(MutableList::class.java).type, out)
            } else if (answerShape is SkipAnswerShape) {
                out.name(KEY_VALUES)
                gson.toJson(answerShape.values, TypeToken.get(MutableList::class.java).type, out)
            } else if (answerShape is EnumStringAnswerShape) {
                out.name(KEY_VALUES)
                // List and MutableList map to the same java.util.List class on the JVM, so all
                // three branches write values the same way.
                gson.toJson(answerShape.values, TypeToken.get(List::class.java).type, out)
            }

            out.endObject()
        }

        override fun read(reader: JsonReader): AnswerShape {
            // The whole object is buffered because control must be known before a delegate is
            // chosen, and it may come after other keys.
            val jsonPayload = gson.fromJson<JsonObject>(reader, JsonObject::class.java)

            // Example: {"control":"DATE","label":"x"} gives Control.DATE, and the date delegate
            // parses that same tree; {"control":"date"} gives null and so an UnknownAnswerShape.
            return when (extractControl(jsonPayload)) {
                Control.DATE     -> delegateDateAdapter.fromJsonTree(jsonPayload)
                Control.ENUM     -> delegateEnumAdapter.fromJsonTree(jsonPayload)
                Control.ENUM_STRING     -> delegateEnumStringAdapter.fromJsonTree(jsonPayload)
                // Singletons are returned without reading any other key in the payload.
                Control.PICTURE  -> PictureAnswerShape
                Control.SKIP     -> delegateSkipAdapter.fromJsonTree(jsonPayload)
                Control.STRING   -> StringAnswerShape
                null -> delegateUnknownAdapter.fromJsonTree(jsonPayload)
            }
        }
    }
}
