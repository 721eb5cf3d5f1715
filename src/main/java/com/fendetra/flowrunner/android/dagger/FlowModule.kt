/*
 * Declares an empty class with no members, annotations or constructor parameters.
 */
package com.fendetra.flowrunner.android.dagger

class FlowModule
