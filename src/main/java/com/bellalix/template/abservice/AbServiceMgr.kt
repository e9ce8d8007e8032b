package com.bellalix.template.abservice

import unnamed.PrefStore

/** A/B test switches: whether this user is in the group whose watch rewards are limited. */
object AbServiceMgr {
    private const val KEY_AB_LIMITED = "ab_limited"

    fun isAbLimited(): Boolean = PrefStore.getBoolean(KEY_AB_LIMITED, false)
}
