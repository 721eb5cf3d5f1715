/*
 * Defines a name-carrying annotation that stays readable through reflection at runtime.
 */
package com.fendetra.enkounter

@Retention(AnnotationRetention.RUNTIME)
annotation class Name(val name: String)
