/*
 * Rewrites an encounter: every event passes through sanitize with the first event's time and one
 * shared text generator, and the created and last-activity times become offsets from that first
 * time. The generator is a closure that keeps a read position in a fixed passage across calls.
 */
package com.fendetra.enkounter

import com.fendetra.enkounter.events.Encounter

fun scrub(encounter: Encounter): Encounter {
    // first() throws on an encounter with no events.
    val firstEventTime = encounter.encounter_events.first().eventTime
    // One generator serves every event, so its slices continue across events instead of
    // restarting.
    val textGenerator = textGenerator()
    return encounter.copy(
        encounter_events = encounter.encounter_events.map { event ->
            event.sanitize(firstEventTime, textGenerator)
        },
        encounter_data = encounter.encounter_data.copy(
            last_activity_on = encounter.encounter_data.last_activity_on?.minus(firstEventTime),
            created_on = encounter.encounter_data.created_on?.minus(firstEventTime)
        )
    )
}

// Hands out successive slices of placeholder text; when a slice would run past
// the end, the remaining tail is returned and the position restarts at the beginning.
fun textGenerator(): (Int) -> String {
    var index = 0

   return object: (Int) -> String {
        val lorum = "Sed ut perspiciatis, \uD83D\uDC29 unde omnis iste natus error sit voluptatem " +
                "accusantium doloremque laudantium, totam rem aperiam eaque ipsa, quae ab illo " +
                "inventore veritatis et quasi architecto beatae vitae dicta sunt, explicabo. Nemo " +
                "enim ipsam voluptatem, quia voluptas sit, aspernatur aut odit aut fugit, sed quia " +
                "consequuntur magni dolores eos, qui ratione voluptatem sequi nesciunt, neque " +
                "porro quisquam est, qui dolorem ipsum, quia dolor sit amet consectetur " +
                "adipisci[ng] velit, sed quia non numquam [do] eius modi tempora inci[di]dunt, ut labore et " +
                "dolore magnam aliquam quaerat voluptatem. Ut enim ad minima veniam, quis nostrum " +
                "exercitationem ullam corporis suscipit laboriosam, nisi ut aliquid ex ea commodi " +
                "consequatur? Quis autem vel eum iure reprehenderit, qui in ea voluptate velit esse, " +
                "quam nihil molestiae consequatur, vel illum, qui dolorem eum fugiat, quo voluptas " +
                "nulla pariatur?"

        override fun invoke(chars: Int): String {
            return if (lorum.length < index + chars) {
                var end: String
                var remaining: Int
                // Runs once, since remaining never exceeds the passage length.
                do {
                    end = lorum.substring(index, lorum.length)
                    remaining = lorum.length - index
                } while (remaining > lorum.length)
                // index plus remaining equals the length, so index resets to zero and the appended
                // prefix is empty; with length 100, index 95 and chars 10, only the 5-char tail
                // comes back.
                index = (index + remaining) % lorum.length
                end + lorum.substring(0, index)
            } else {
                // An exact fit to the end lands here and leaves index at the length, so the next
                // call returns an empty string.
                index += chars
                lorum.substring(index - chars, index)
            }
        }
    }
}
