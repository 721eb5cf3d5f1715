package com.fendetra.flowrunner.android.components.dynamicinput

import javax.inject.Scope

/**
 * One instance per DynamicInputBuilder component.
 */
@Scope
@Retention(AnnotationRetention.BINARY)
annotation class DynamicInputScope
