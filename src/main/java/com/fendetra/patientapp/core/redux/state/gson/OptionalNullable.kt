/*
 * Models a value with three states: Present wraps a non-null value, while ExplicitNull and Absent
 * are singletons that both return null from get() and differ only by type and identity. The
 * companion factories hand out Present instances or cast the shared singletons to the requested
 * type. Equality compares the wrapped value for Present and uses identity otherwise.
 */
package com.fendetra.patientapp.core.redux.state.gson

/**
 * Represents a nullable value that does not exist, represents a value that if exists should be null,
 * or if a value exist the actual value
 */
sealed class OptionalNullable<out T> {
    /**
     * Returns null for both ExplicitNull and Absent, so code that must tell them apart has to
     * check the subtype instead.
     */
    abstract fun get(): T?

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    abstract override fun toString(): String

    companion object {
        fun <T : Any> of(value: T): OptionalNullable<T> {
            return Present(value)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> explicitNull(): OptionalNullable<T> {
            // The cast is unchecked, but the singleton holds no T value, so one shared instance
            // can serve every type argument.
            return ExplicitNull.INSTANCE as OptionalNullable<T>
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> absent(): OptionalNullable<T> {
            return Absent.INSTANCE as OptionalNullable<T>
        }
    }

    data class Present<out T: Any> (private val value: T): OptionalNullable<T>() {
        override fun get(): T = value

        override fun equals(other: Any?): Boolean = other is Present<*> && value == other.value

        override fun hashCode(): Int = value.hashCode() + 792281088

        override fun toString(): String = "OptionalNullable.of($value)"
    }

    class ExplicitNull<T> private constructor() : OptionalNullable<T>() {
        override fun get(): T? = null

        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = 394365182

        override fun toString(): String = "OptionalNullable.explicitNull()"

        companion object {
            val INSTANCE = ExplicitNull<Any>()
        }
    }

    class Absent<T> private constructor() : OptionalNullable<T>() {
        override fun get(): T? = null

        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = 531908966

        override fun toString(): String = "OptionalNullable.absent()"

        companion object {
            val INSTANCE = Absent<Any>()
        }
    }
}
