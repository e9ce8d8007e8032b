package unnamed

abstract class Visibility(name: String, val isPublicApi: Boolean) {
    /**
     * String representation of this visibility, returned by [toString]
     */
    open val name: String = name

    /**
     * Compares this visibility with another one via [Visibilities].
     */
    open fun compareTo(visibility: Visibility): Int? =
        Visibilities.compare(this, visibility)

    /**
     * Returns the normalized visibility; by default this one itself
     */
    open fun normalize(): Visibility = this

    final override fun toString(): String = name
}
