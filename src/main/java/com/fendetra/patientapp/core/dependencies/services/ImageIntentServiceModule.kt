/*
 * Declares no members; the image intent service factory takes an instance as its first argument.
 */
package com.fendetra.patientapp.core.dependencies.services

class ImageIntentServiceModule
