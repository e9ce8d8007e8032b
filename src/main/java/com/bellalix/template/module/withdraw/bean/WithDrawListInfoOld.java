package com.bellalix.template.module.withdraw.bean;

import androidx.annotation.Keep;

/** Withdraw tiers of the user's level (old list): the same answer as {@link WithDrawListInfo}. */
@Keep
public class WithDrawListInfoOld extends WithDrawListInfo {
}
