/*
 * Fills each cell of the episode grid from one DramaEpisode: its number, a selected state with
 * playing mark, and a lock icon.
 */
package com.bellalix.template.pangrowth.drama

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellalix.template.bean.DramaEpisode
import com.bellalix.template.common.rv.BaseAdapter
import com.bellalix.template.databinding.ItemDramaEpisodeBinding

/** The episode grid's cells: number, "playing" mark on the current one, lock on locked ones. */
class DramaEpisodeAdapter : BaseAdapter<DramaEpisode, ItemDramaEpisodeBinding>() {

    override fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemDramaEpisodeBinding =
        ItemDramaEpisodeBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: ItemDramaEpisodeBinding, item: DramaEpisode, position: Int) {
        binding.tvEpisodeIndex.text = item.episodeNumber.toString()
        // The selected state lets the cell's background drawable mark the playing episode.
        binding.root.isSelected = item.isPlaying
        binding.flPlaying.visibility = if (item.isPlaying) View.VISIBLE else View.GONE
        // Set independently of isPlaying, so a locked episode that is playing shows both marks.
        binding.ivLock.visibility = if (item.isLocked) View.VISIBLE else View.GONE
    }
}
