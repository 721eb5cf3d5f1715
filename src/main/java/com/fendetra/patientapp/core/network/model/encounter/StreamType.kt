/*
 * Lists the two stream kinds, video and audio.
 */
package com.fendetra.patientapp.core.network.model.encounter

enum class StreamType {
    VIDEO, AUDIO
}
