package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Consumer

import kotlin.Pair

/**
 * Unlike AttachmentStartConsumer, this does not add the path to the in-progress set.
 */
internal class AttachmentFetchConsumer(
        private val path: String,
        private val impl: AttachmentServiceImpl
) : Consumer<Pair<Map<String, String>, Set<String>>> {

    override fun accept(pair: Pair<Map<String, String>, Set<String>>) {
        val existing = pair.first
        val inProgress = pair.second

        //If the attachment is not known yet and no call is outstanding
        if ((!existing.containsKey(path) && !inProgress.contains(path))) {
            impl.attachmentApi.get(path)
        }
    }

}
