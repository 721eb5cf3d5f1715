package com.fendetra.patientapp.core.redux.state.gson

import com.google.common.base.Optional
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
 * Serializes Guava [Optional] values: a present value is written with the adapter of its own class and an
 * absent value is written as null. A JSON null is read back as Optional.absent(), any other value is read with
 * the adapter of the inner type and wrapped in Optional.of(value).
 */
class OptionalTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<T> = type.rawType as Class<T>
        // Returning null for non-Optional types lets Gson fall through to its other factories.
        if (!Optional::class.java.isAssignableFrom(rawType)) {
            return null
        }
        // A raw Optional has no type argument, so its value is read with the adapter for Any.
        val argument: Type = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
        @Suppress("UNCHECKED_CAST")
        val argumentToken = TypeToken.get(argument) as TypeToken<Any>
        val innerValueAdapter: TypeAdapter<Any> = gson.getAdapter(argumentToken)

        @Suppress("UNCHECKED_CAST")
        return Adapter<Any>(gson, innerValueAdapter) as TypeAdapter<T>
    }

    class Adapter<T : Any>(private val gson: Gson, private val innerValueAdapter: TypeAdapter<T>)
        : TypeAdapter<Optional<T>>() {
        override fun read(reader: JsonReader): Optional<T> {
            return if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed so the reader ends up past this value.
                reader.nextNull()
                Optional.absent()
            } else {
                Optional.of(innerValueAdapter.read(reader))
            }
        }

        override fun write(writer: JsonWriter, value: Optional<T>) {
            if (value.isPresent) {
                val got = value.get()
                // The adapter is picked by runtime class, so a subclass is written with all of its
                // own fields.
                gson.getAdapter(got.javaClass).write(writer, got)
            } else {
                // As an object field with serializeNulls off, Gson drops the name together with
                // this null.
                writer.nullValue()
            }
        }
    }
}
