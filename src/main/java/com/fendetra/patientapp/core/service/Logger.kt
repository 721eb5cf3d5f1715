/*
 * Logging at four levels, each taking a message and optional string data map.
 */
package com.fendetra.patientapp.core.service

interface Logger {
    fun warn(message: String, data: Map<String, String?>? = null)
    fun info(message: String, data: Map<String, String?>? = null)
    fun debug(message: String, data: Map<String, String?>? = null)
    fun error(message: String, data: Map<String, String?>? = null)
}
