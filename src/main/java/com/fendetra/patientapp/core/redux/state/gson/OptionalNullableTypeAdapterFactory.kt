package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Serializes [OptionalNullable] values: a present value is written with the adapter of its own class, an absent
 * value is written as null and an explicit null is always written as a JSON null. A JSON null is read back as
 * [OptionalNullable.absent], any other value as [OptionalNullable.of].
 */
class OptionalNullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<T> = type.rawType as Class<T>
        // Returning null lets Gson try its other factories for unrelated types.
        if (!OptionalNullable::class.java.isAssignableFrom(rawType)) {
            return null
        }
        // A raw or non-parameterized type falls back to Any.
        val argument: Type = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
        @Suppress("UNCHECKED_CAST")
        val argumentToken = TypeToken.get(argument) as TypeToken<Any>
        // This adapter is only used for reading. Writing looks up an adapter by the value's
        // runtime class.
        val innerValueAdapter: TypeAdapter<Any> = gson.getAdapter(argumentToken)

        @Suppress("UNCHECKED_CAST")
        return Adapter<Any>(gson, innerValueAdapter) as TypeAdapter<T>
    }

    class Adapter<T : Any>(private val gson: Gson, private val innerValueAdapter: TypeAdapter<T>)
        : TypeAdapter<OptionalNullable<T>>() {
        override fun read(reader: JsonReader): OptionalNullable<T> {
            // A JSON null always reads back as absent, never as explicitNull, so an explicit null
            // does not survive a round trip.
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                OptionalNullable.absent()
            } else {
                OptionalNullable.of(innerValueAdapter.read(reader))
            }
        }

        override fun write(writer: JsonWriter, value: OptionalNullable<T>) {
            // Absent follows the writer's own serializeNulls setting. With it off, the field is
            // left out entirely; an explicit null still appears as "field": null.
            when (value) {
                is OptionalNullable.Present -> {
                    val got = value.get()
                    // The runtime class's adapter writes subclass fields, but reading uses the
                    // declared type argument.
                    gson.getAdapter(got.javaClass).write(writer, got)
                }
                is OptionalNullable.Absent -> writer.nullValue()
                is OptionalNullable.ExplicitNull -> {
                    // Force the null to be written even when the writer would otherwise skip nulls
                    val previousSerializeNulls = writer.serializeNulls
                    writer.serializeNulls = true
                    writer.nullValue()
                    writer.serializeNulls = previousSerializeNulls
                }
            }
        }
    }
}
