/*
 * Holds app-wide constants: a numeric limit of 2000 and one decoded string.
 */
package unnamed

object AppDefaults {
    const val limit = 2000
    @JvmField
    val text = StringDecoder.decode("")
}
