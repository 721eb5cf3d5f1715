package com.fendetra.enkounter

/**
 * Returns the receiver unchanged.
 */
public fun <T> T.freeze(): T = this
