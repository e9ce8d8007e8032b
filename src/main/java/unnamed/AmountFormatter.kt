package unnamed

import java.math.RoundingMode

/** Money amounts as plain text with two decimals, cut down (never more than owned): 1.239 -> "1.23". */
object AmountFormatter {

    @JvmStatic
    fun format(amount: Double): String = amount.formatStringWithTwoDecimal(2, RoundingMode.DOWN, false)
}
