/*
 * Hands back the wrapped activity's ViewModelStore as a zero-argument function object, so the
 * store is read when invoked, not when this object is built.
 */
package com.bellalix.template.module.funactivity.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

class CashDoubleActivityViewModelStore(
    val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        // This is the same clock guard as in the factory supplier: the print runs only while the
        // clock reads below 67108864 ms.
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return viewModelStore
    }
}
