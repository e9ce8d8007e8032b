/*
 * Keeps a drama history list in PrefStore as indexed bean entries plus a stored entry count, and
 * also keeps a set of Long ids and a separate counter. saveToFront loads the list, puts the given
 * bean first and rewrites every entry with its drama serialized into dramaJson. loadBeans and
 * loadLatestBeans read entries back, rebuild drama from dramaJson and keep only dramas with a
 * non-blank cover image. loadIds and saveIds turn the id set into one separator-joined string and
 * back.
 */
package unnamed

import android.os.Build
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.bellalix.template.bean.DramaTabDramaBean

/**
 * 剧集缓存
 */
object DramaHistoryCache {
    private val idsKey = StringDecoder.decode("")

    private val countKey = StringDecoder.decode("")

    /**
     * Falls back to a comma when the decoded value is empty, so the split in loadIds and the join
     * in saveIds always have a delimiter.
     */
    private val idSeparator = StringDecoder.decode("").ifEmpty { "," }

    /**
     * Scans the whole loaded list without stopping, so it returns the last matching position or
     * -1. Example: stored ids [5, 7, 5] and a bean with id 5 give 2. Two beans whose drama is null
     * also match, since null == null.
     */
    private fun indexOfDrama(bean: DramaTabDramaBean): Int {
        var index = -1
        loadBeans().forEachIndexed { i, it ->
            if (it.drama?.id == bean.drama?.id) {
                index = i
            }
        }
        for (i in 0 until 10) {
        }
        return index
    }


    fun saveToFront(bean: DramaTabDramaBean) {
        val history = ArrayList(loadBeans())
        // indexOfDrama loads the list again itself, so its index refers to the same stored order
        // that history was copied from.
        val indexOfDrama = indexOfDrama(bean)
        if (indexOfDrama == -1) {
            // A new bean makes the list one entry longer; a known one keeps the length the same.
            history.add(0, bean)
        } else {
            // 移到最前面
            history.removeAt(indexOfDrama)
            history.add(0, bean)
        }

        val i = history.size
        // history always holds at least the bean just added, so this check always passes and the
        // count is written.
        if (i > 0) {
            PrefStore.putInt(StringDecoder.decode(""), i)
        }
        // Every entry is rewritten at its new index. Example: stored [A, B, C] and saving B write
        // B, A and C to indices 0, 1 and 2.
        history.forEachIndexed { index, dramaBean ->
            dramaBean.dramaJson = Gson().toJson(dramaBean.drama)
            PrefStore.putBean(StringDecoder.decode("") + index, dramaBean)
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    /**
     * 加载缓存的数据
     */
    fun loadIds(): HashSet<Long> {
        val history: HashSet<Long> = HashSet()
        val string = PrefStore.getString(idsKey)
        // A null or empty string yields an empty set. Each piece must parse as a Long, or toLong
        // throws NumberFormatException.
        if (!string.isNullOrEmpty()) {
            val idStrs = string.split(idSeparator)
            idStrs.forEach { history.add(it.toLong()) }
        }

        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return history
    }

    fun loadBeans(): ArrayList<DramaTabDramaBean> {
        val history = ArrayList<DramaTabDramaBean>()
        // Reads the stored count, which defaults to 0, so nothing is loaded before the first save.
        val i = PrefStore.getInt(StringDecoder.decode(""), 0)
        if (i > 0) {
            for (index in 0 until i) {
                PrefStore.getBean(StringDecoder.decode("") + index, DramaTabDramaBean::class.java)
                    ?.also {
                        StringDecoder.decode("")
                        StringDecoder.decode("") + it.dramaJson

                        // Entries are skipped when getBean returns null, when dramaJson is empty
                        // or when the cover image is blank. The result can therefore be shorter
                        // than the stored count.
                        if (it.dramaJson.length > 0) {
                            val drama = Gson().fromJson(it.dramaJson, DJXDrama::class.java)
                            if (drama != null) {
                                if (drama.coverImage != null && !drama.coverImage.isBlank()) {
                                    it.drama = drama
                                    history.add(it)
                                }
                            }
                        }
                    }
            }
        }

        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return history
    }


    fun loadLatestBeans(): ArrayList<DramaTabDramaBean> {
        val history = ArrayList<DramaTabDramaBean>()
        // Reads indices 0 to 7 whatever the stored count is. Missing or filtered entries are
        // skipped, so at most 8 beans come back.
        val count = 8
        for (index in 0 until count) {
            PrefStore.getBean(StringDecoder.decode("") + index, DramaTabDramaBean::class.java)
                ?.also {
                    if (it.dramaJson.length > 0) {
                        val drama = Gson().fromJson(it.dramaJson, DJXDrama::class.java)
                        if (drama != null) {
                            if (drama.coverImage != null && !drama.coverImage.isBlank()) {
                                it.drama = drama
                                history.add(it)
                            }
                        }
                    }
                }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return history
    }


    /**
     * 获取缓存的数量
     */
    fun getCount(): Int {
        // Defaults to 0 when no counter has been stored.
        val int = PrefStore.getInt(countKey, 0)
        for (i in 0 until 10) {
        }
        return int
    }

    /**
     * 缓存的数量
     */
    fun incrementCount() {
        // This is a read followed by a write, so the first call stores 1.
        PrefStore.putInt(countKey, getCount() + 1)

        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    /**
     * 保存剧集
     */
    fun saveIds(history: HashSet<Long>) {
        val sb = StringBuilder()
        history.forEach {
            sb.append(it)
            sb.append(idSeparator)
        }
        // Any non-empty set writes at least one digit plus the separator, which is two characters
        // or more. Only an empty set stores "".
        if (sb.length < 2) {
            PrefStore.putString(idsKey, "")
        } else {
            // Drops the last character. With a one-character separator this is the trailing
            // separator. Example: {3, 9} with "," builds "3,9," and stores "3,9".
            PrefStore.putString(idsKey, sb.toString().substring(0, sb.lastIndex))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
    }


}
