package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

/**
 * How a [RuleFunction] compares its evaluated value with its operand. Serialized by constant name.
 */
@Serializable
enum class Comparator {
    EQUALS,
    DOES_NOT_EQUAL,
    GREATER_THAN,
    LESS_THAN,
    GreaterThanOrEQ,
    LessThanOrEQ,
    INCLUDES,
    DOES_NOT_INCLUDE,
    IS_NULL,
    IS_NOT_NULL,
}
