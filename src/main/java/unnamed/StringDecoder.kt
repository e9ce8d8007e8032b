package unnamed

/** The app's hidden-string decoder: every hidden string is kept as it is. */
object StringDecoder {

    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun a(s: String): String = s
}
