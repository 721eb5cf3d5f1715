package com.fendetra.patientapp.core.redux.state.models

/**
 * Where an attachment can be downloaded from.
 */
data class AttachmentResponse(
    val url: String
)
