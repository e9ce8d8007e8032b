/*
 * Returns the activity's default ViewModelProvider factory, read afresh on every call with nothing
 * cached.
 */
package com.bellalix.template.module.packet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
