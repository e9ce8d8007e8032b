/*
 * Singleton answering device-brand questions in two ways. Some checks compare the lowercased
 * Build.BRAND against decoded tags or a decoded list. isHuawei, isOppo, isXiaomi, isVivo and
 * isOnePlus delegate to RomUtils instead. The brand string is computed once and shared by every
 * tag and list check, and isSpecialRom forwards isKnownRomBrand.
 */
package com.renrilin.stepward.module.wallpaper

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.RomUtils
import unnamed.StringDecoder
import java.util.Locale

object Rom {

    private val brandTagB = StringDecoder.decode("")
    private val brandTagC = StringDecoder.decode("")
    private val brandTagD = StringDecoder.decode("")
    private val brandTagE = StringDecoder.decode("")
    private val brandTagF = StringDecoder.decode("")

    /**
     * Lowercased with the default locale once under a lock, so every later read from any thread
     * returns the same string.
     */
    private val brandLazy: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Build.BRAND.lowercase(Locale.getDefault())
    }

    /**
     * Membership here decides isKnownRomBrand. The match is exact against the lowercased brand, so
     * an entry containing uppercase letters can never match.
     */
    private val knownRomBrands = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )


    val brand: String
        get() = brandLazy

    val isHuawei: Boolean
        get() = RomUtils.isHuawei()

    val isBrandTagF: Boolean
        get() {
            brand
            // TextUtils.equals compares contents and treats two nulls as equal, so this is true
            // only when the brand equals the tag exactly.
            return TextUtils.equals(brand, brandTagF)
        }

    val isBrandTagC: Boolean
        get() = TextUtils.equals(brand, brandTagC)

    val isBrandTagD: Boolean
        get() = TextUtils.equals(brand, brandTagD)

    val isOppo: Boolean
        get() {
            brand
            return RomUtils.isOppo()
        }

    val isXiaomi: Boolean
        get() {
            brand
            return RomUtils.isXiaomi()
        }

    val isVivo: Boolean
        get() {
            brand
            return RomUtils.isVivo()
        }

    val isOnePlus: Boolean
        get() = RomUtils.isOneplus()

    val isKnownRomBrand: Boolean
        get() {
            val isKnownRom = knownRomBrands.contains(brand)
            StringDecoder.decode("") + isKnownRom + StringDecoder.decode("") + brand
            return isKnownRom
        }

    /** An OEM ROM of the known-brand list. */
    fun isSpecialRom(): Boolean = isKnownRomBrand
}
