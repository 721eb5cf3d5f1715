/*
 * Keeps a concurrent set of Fresco memory trimmables that Fresco adds and removes, and passes each
 * trim request on to every trimmable registered at that moment.
 */
package com.fendetra.patientapp.core.fresco

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FrescoMemoryTrimmableRegistry : MemoryTrimmableRegistry {
    /**
     * Backed by ConcurrentHashMap, so registering the same trimmable twice keeps one entry, and
     * trim can iterate while other threads register or unregister.
     */
    val registry: MutableSet<MemoryTrimmable> = Collections.newSetFromMap(ConcurrentHashMap())

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        registry.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        registry.remove(trimmable)
    }

    fun trim(trimType: MemoryTrimType) {
        registry.forEach { it.trim(trimType) }
    }
}
