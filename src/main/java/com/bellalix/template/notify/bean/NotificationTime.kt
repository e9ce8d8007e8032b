/*
 * Plain holder of a day count and an integer timestamp.
 */
package com.bellalix.template.notify.bean

class NotificationTime {
    var dayTimes: Int = 0

    var timestamp: Int = 0
}
