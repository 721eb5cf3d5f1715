package com.fendetra.flowrunner.android.components.dynamicinput

/**
 * Only holds a builder and has no building method of its own.
 */
class DynamicInputBotInputBuilder(val builder: DynamicInputBuilder)
