package com.fendetra.flowrunner.mobile.collections

class CircularCollection<T>(
    val buffer: Array<T>,
): Iterable<T> {

    private var front = 0

    private var size = 0

    // Walks `size` elements starting at `front`, wrapping around the end of the buffer
    override fun iterator() = sequence {
        var i = 0
        var j = front

        while (i < size) {
            yield(buffer[j])

            i += 1
            // Modulo wraps the index past the end, e.g. buffer size 4, front 3 visits 3, 0, 1.
            j = (j + 1) % buffer.size
        }
    }.iterator()

    override fun toString() = toList().toString()

    // Writes after the last element; once the buffer is full the oldest element is overwritten.
    operator fun plusAssign(element: T) {
        buffer[(front + size) % buffer.size] = element
        if (size < buffer.size) {
            size += 1
        } else {
            front = (front + 1) % buffer.size
        }
    }
}
