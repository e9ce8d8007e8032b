package com.bellalix.template.module.withdraw.bean;

import androidx.annotation.Keep;

/** Answer to a withdraw request (WithDrawViewModel.fetchWithDrawResult); its callers read no field of it. */
@Keep
public class WithDrawResultInfo {
}
