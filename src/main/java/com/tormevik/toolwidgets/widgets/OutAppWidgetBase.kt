package com.tormevik.toolwidgets.widgets

import android.appwidget.AppWidgetProvider

/** Base of the app's home-screen widgets. */
abstract class OutAppWidgetBase : AppWidgetProvider() {

    /** Kind of the widget. */
    abstract fun getWidgetType(): Int
}
