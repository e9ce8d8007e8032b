/*
 * Holds a user's integer cash amount and a display string derived from it when none is set.
 */
package com.bellalix.template.notify.bean

import java.math.RoundingMode
import unnamed.formatStringWithTwoDecimal

class Cash {
    var userCash: Int = 0

    var money: String = ""
        get() {
            // An empty money string falls back to userCash / 10000, so 12345 becomes 1.2345 before
            // it is formatted with RoundingMode.DOWN.
            return field.ifEmpty {
                (userCash.toDouble() * 1.0F / 10000).formatStringWithTwoDecimal(2, RoundingMode.DOWN, false)
            }
        }

}
