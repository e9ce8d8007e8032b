/*
 * The enabled and count values are copied from the Builder once, at construction, so later Builder
 * changes do not reach an existing PlayerConfig.
 */
package unnamed

/** The [OverlayProvider] a host hands to `VideoPlayerEngine.showInFragment`, built with [Builder]. */
class PlayerConfig(builder: Builder) : OverlayProvider {

    override val enabled: Boolean = builder.enabled

    override val count: Int = builder.count

    /**
     * The private constructor leaves create() as the only way in. Values that are never set stay
     * false and 0.
     */
    class Builder private constructor() {
        internal var enabled = false
        internal var count = 0

        fun setEnabled(enabled: Boolean): Builder = apply { this.enabled = enabled }

        fun setCount(count: Int): Builder = apply { this.count = count }

        companion object {
            @JvmStatic
            fun create(): Builder = Builder()
        }
    }
}
