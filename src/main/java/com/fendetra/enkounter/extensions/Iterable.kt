/*
 * Returns a copy with the element at `index` replaced; an index out of range changes nothing.
 */
package com.fendetra.enkounter.extensions

fun <E> Iterable<E>.updated(index: Int, elem: E): List<E> = mapIndexed { i, existing -> if (i == index) elem else existing }
