/*
 * Reports whether a ScrollView is moving while a suspend block runs. detectScrolling launches a
 * polling worker on the main thread in its own scope, runs the block, and cancels the worker
 * whether the block returns or throws. The worker writes _isScrolling, and its finally step resets
 * the flag to false on cancellation.
 */
package com.fendetra.flowrunner.android.components.bot

import android.widget.ScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScrollDetector(val scrollView: ScrollView) {
    private val _isScrolling = MutableStateFlow(false)

    // Polls the scroll position every 100 ms and reports whether it changed since the last poll.
    private suspend fun backgroundWorker() {
        try {
            var lastScrollY = scrollView.scrollY
            delay(100)
            while (true) {
                val currentScrollY = scrollView.scrollY
                // Example: if scrollY goes from 0 to 120 between polls, this sets true; if it
                // stays at 120 on the next poll, it sets false. A stop therefore shows within
                // about 100 ms.
                _isScrolling.value = (lastScrollY != currentScrollY)
                lastScrollY = currentScrollY
                delay(100)
            }
        } finally {
            _isScrolling.value = false
        }
    }

    private var job : Job? = null
    suspend fun detectScrolling(block: suspend () -> Unit) {
        try {
            job = CoroutineScope(Dispatchers.Main.immediate).launch { backgroundWorker() }
            block.invoke()
        } finally {
            job?.cancel()
            job = null
        }
    }
}
