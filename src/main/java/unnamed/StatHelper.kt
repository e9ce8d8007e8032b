/*
 * Both methods send key-value pairs through Analytics.sendEvent. A null drama title is sent as an
 * empty string.
 */
package unnamed

/** Analytics of the drama feed: clicks and drama events. */
object StatHelper {

    @JvmStatic
    @JvmOverloads
    fun trackClick(event: String, element: String, dramaTitle: String? = null) {
        Analytics.sendEvent(event, "type", "click", "element", element, "drama_title", dramaTitle.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, action: String, dramaTitle: String? = null) {
        Analytics.sendEvent(event, "action", action, "drama_title", dramaTitle.orEmpty())
    }
}
