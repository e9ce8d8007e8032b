/*
 * Hands back the wrapped activity's default ViewModelProvider.Factory on each call, as a
 * zero-argument function object that fits wherever a () -> ViewModelProvider.Factory is expected.
 */
package com.bellalix.template.module.funactivity.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

class CashDoubleActivityDefaultFactory(
    val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        // This holds only while the system clock reads below 67108864 ms since the epoch, so on a
        // normally set clock the print is skipped and the factory is returned directly.
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return defaultViewModelProviderFactory
    }
}
