/*
 * Supplies the activity's viewModelStore, looked up again every time it is invoked.
 */
package com.bellalix.template.module.packet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter4(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
