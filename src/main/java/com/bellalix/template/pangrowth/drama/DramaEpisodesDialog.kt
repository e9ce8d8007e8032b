/*
 * Shows a drama's episode grid in a bottom sheet and passes the picked episode to the hosting
 * DramaDetailActivity. newInstance puts the start index and drama id into the arguments.
 * onCreateView makes an empty container with a fixed id. onViewCreated finds or adds a
 * DramaEpisodesPageFragment in that container and wires its pick listener.
 */
package com.bellalix.template.pangrowth.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bellalix.template.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The drama page's episode picker: the episode grid in a bottom sheet; a pick plays that episode. */
class DramaEpisodesDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_START = "episodes_start"
        private const val ARG_DRAMA = "episodes_drama"

        /**
         * Values go into the arguments Bundle rather than fields, so they are still there when the
         * system recreates the dialog.
         */
        fun newInstance(startIndex: Int, dramaId: Int): DramaEpisodesDialog = DramaEpisodesDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_START, startIndex)
                putInt(ARG_DRAMA, dramaId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // The fixed id lets the child fragment manager restore the page into this container
            // after recreation, where findFragmentById then finds it.
            id = R.id.drama_episodes_container
            setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.drama_card_bg))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A restored page is reused so it is not added twice. Otherwise a new page starts at
        // episode 1 when no start index was given, and commitNow adds it before this method
        // returns.
        val page = childFragmentManager.findFragmentById(R.id.drama_episodes_container) as? DramaEpisodesPageFragment
            ?: DramaEpisodesPageFragment.create(args.getInt(ARG_START, 1), args.getInt(ARG_DRAMA), DramaDetailActivity.SERIES_TYPE)
                .also { childFragmentManager.beginTransaction().replace(R.id.drama_episodes_container, it).commitNow() }
        // The listener is set on the restored page as well as on a new one. A pick reaches the
        // activity only when it is a DramaDetailActivity, and the sheet closes either way.
        page.setEpisodeSelectListener { episode ->
            (activity as? DramaDetailActivity)?.onEpisodePicked(episode)
            dismissAllowingStateLoss()
        }
    }
}
