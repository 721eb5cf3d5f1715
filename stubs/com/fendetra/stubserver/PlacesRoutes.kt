package com.fendetra.stubserver

/*
 * Stand-in for the Google Places web service that the place search (part components) calls:
 * text search (GET maps/api/place/textsearch/json, with or without a location) and place details
 * (GET maps/api/place/details/json). It searches an in-memory directory of places; a few fictional
 * pharmacies and doctors are there from the start, and a test adds its own with
 * `PlacesState.of(server).add(...)`. A request without a key is denied, as the real service does.
 */

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The places directory of one server. */
class PlacesState {

    /** One place as the directory keeps it. */
    data class Place(
        val placeId: String,
        val name: String,
        val types: List<String>,
        val streetNumber: String,
        val route: String,
        val city: String,
        val state: String,
        val postalCode: String,
        val phone: String?,
        val latitude: Double,
        val longitude: Double
    ) {
        val formattedAddress: String get() = "$streetNumber $route, $city, $state $postalCode"
    }

    private val counter = AtomicInteger(0)
    val places: MutableList<Place> = CopyOnWriteArrayList()

    init {
        add("Main Street Pharmacy", listOf("pharmacy", "health"), "120", "Main St", "Springfield", "IL", "62701", "(217) 555-0101", 39.80, -89.64)
        add("Lakeside Drug Store", listOf("pharmacy", "health"), "8", "Lake Ave", "Springfield", "IL", "62702", "(217) 555-0102", 39.81, -89.66)
        add("Oak Family Clinic", listOf("doctor", "health"), "45", "Oak St", "Springfield", "IL", "62703", "(217) 555-0103", 39.78, -89.65)
        add("Dr. Rivera Pediatrics", listOf("doctor", "health"), "300", "Elm St", "Springfield", "IL", "62704", null, 39.77, -89.67)
    }

    fun add(
        name: String, types: List<String>, streetNumber: String, route: String, city: String, state: String,
        postalCode: String, phone: String?, latitude: Double = 0.0, longitude: Double = 0.0
    ): Place = Place("place-${counter.incrementAndGet()}", name, types, streetNumber, route, city, state, postalCode, phone, latitude, longitude)
        .also { places.add(it) }

    /**
     * Places of [type] whose name or address holds every word of [query] (any case); with a
     * location, the nearest first.
     */
    fun search(type: String?, query: String, location: Pair<Double, Double>?): List<Place> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        val found = places.filter { place ->
            (type.isNullOrBlank() || type in place.types) &&
                words.all { word -> place.name.lowercase().contains(word) || place.formattedAddress.lowercase().contains(word) }
        }
        return if (location == null) found
        else found.sortedBy { (it.latitude - location.first) * (it.latitude - location.first) + (it.longitude - location.second) * (it.longitude - location.second) }
    }

    companion object {
        fun of(server: StubServer): PlacesState = server.state { PlacesState() }
    }
}

object PlacesRoutes : StubRoutes {

    override fun register(server: StubServer) {
        val directory = PlacesState.of(server)
        val checkKey = { request: StubRequest ->
            if (request.query("key").isNullOrBlank()) throw StubHttpException(403, "REQUEST_DENIED")
        }

        server.get("/maps/api/place/textsearch/json") { request ->
            checkKey(request)
            val location = request.query("location")?.split(",")?.takeIf { it.size == 2 }
                ?.let { (lat, lng) -> lat.toDouble() to lng.toDouble() }
            val results = directory.search(request.query("type"), request.query("query").orEmpty(), location)
            mapOf(
                "status" to if (results.isEmpty()) "ZERO_RESULTS" else "OK",
                "results" to results.map { place ->
                    mapOf(
                        "formatted_address" to place.formattedAddress,
                        "name" to place.name,
                        "place_id" to place.placeId,
                        "types" to place.types,
                        "vicinity" to "${place.streetNumber} ${place.route}, ${place.city}"
                    )
                }
            )
        }

        server.get("/maps/api/place/details/json") { request ->
            checkKey(request)
            val place = directory.places.find { it.placeId == request.query("placeid") }
                ?: return@get mapOf("status" to "NOT_FOUND")
            fun component(value: String, type: String) = mapOf("short_name" to value, "long_name" to value, "types" to listOf(type))
            mapOf(
                "status" to "OK",
                "result" to mapOf(
                    "id" to place.placeId,
                    "name" to place.name,
                    "formatted_phone_number" to place.phone,
                    "address_components" to listOf(
                        component(place.streetNumber, "street_number"),
                        component(place.route, "route"),
                        component(place.city, "locality"),
                        component(place.state, "administrative_area_level_1"),
                        component(place.postalCode, "postal_code")
                    )
                )
            )
        }
    }
}
