package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** This number with [scale] decimals, rounded by [mode]; [stripZeros] drops trailing zeros ("1.50" -> "1.5"). */
fun Double.formatStringWithTwoDecimal(scale: Int, mode: RoundingMode, stripZeros: Boolean): String {
    val value = BigDecimal.valueOf(this).setScale(scale, mode)
    return if (stripZeros) value.stripTrailingZeros().toPlainString() else value.toPlainString()
}
