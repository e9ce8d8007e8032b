package unnamed

/**
 * Order of [Visibility] values by name: private < internal/protected < public. Two visibilities outside
 * that order (or one inside and one outside) cannot be compared: null.
 */
object Visibilities {

    private val order = mapOf(
        "private_to_this" to 0,
        "private" to 0,
        "internal" to 1,
        "protected" to 1,
        "public" to 2,
    )

    fun compare(first: Visibility, second: Visibility): Int? {
        if (first === second) return 0
        val firstIndex = order[first.name] ?: return null
        val secondIndex = order[second.name] ?: return null
        return firstIndex - secondIndex
    }
}
