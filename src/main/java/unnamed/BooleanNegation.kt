package unnamed

import io.reactivex.functions.Function

/**
 * Returns the reverse of the boolean value.
 */
@JvmField
val BooleanNegation: Function<Boolean, Boolean> = Function { !it }
