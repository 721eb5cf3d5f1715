package com.fendetra.stubserver

/*
 * Stand-in for the log and metric sinks the app posts to at start and while it runs (`sumoBaseUrl`:
 * POST logs, POST metrics; `flowAnalyticsUrl`: POST logs). Each posted body is kept in memory, in
 * order, so a test can read what the app reported (`LogState.of(server).logs` / `.metrics`).
 */

import java.util.Collections

/** The bodies posted to the log and metric sinks. */
class LogState {
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val metrics: MutableList<String> = Collections.synchronizedList(mutableListOf())

    companion object {
        fun of(server: StubServer): LogState = server.state { LogState() }
    }
}

object LogRoutes : StubRoutes {
    override fun register(server: StubServer) {
        server.post("/logs") { request ->
            LogState.of(server).logs.add(request.bodyText)
            StubResponse.text("")
        }
        server.post("/metrics") { request ->
            LogState.of(server).metrics.add(request.bodyText)
            StubResponse.text("")
        }
    }
}
