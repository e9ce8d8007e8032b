/*
 * Shows a list of videos in a RecyclerView, each row holding a VideoPlayerView and, when the item
 * enables it, a two-option quiz. Rows are bound by VideoHolder.bindItem, which also drives
 * VideoPlayerEngine through one-shot request flags kept in the companion object: request methods
 * on the adapter set a flag, and the next bind that meets the flag's condition clears it and calls
 * the engine. Because the flags live in the companion, every adapter instance shares them. A wrong
 * quiz answer stores its row as the engine's retry index, and a later reset request uses that
 * index to rebind the row to the engine.
 */
package com.telravik.tool.videostream.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telravik.tool.videostream.VideoPlayerEngine
import com.telravik.tool.videostream.bean.VideoBean
import com.xmiles.videostream.R

import kotlin.random.Random

import unnamed.StringDecoder

/**
 * 视频播放适配器
 */
class VideoPlayerAdapter : RecyclerView.Adapter<VideoPlayerAdapter.VideoHolder>() {

    /**
     * Shared by every adapter instance, so a request made through one adapter can be consumed by a
     * bind in another. Except resumeRequested, each flag is cleared by the bind that acts on it.
     */
    companion object {
        /**
         * Set by replaceVideos and cleared when position 0 is next bound. appendVideos leaves it
         * unchanged.
         */
        var dataLoaded = false
        var resetRequested = false
        /**
         * bindItem never clears this one. It stays set until setResumePending(false), so answer
         * hints keep showing on every unanswered row bound in the meantime.
         */
        var resumeRequested = false
        var pauseRequested = false
        var playRequested = false
    }

    //当前适配器
    private var currentAdapter: VideoPlayerAdapter = this

    //外部设置的回调任务
    private var pendingCallback: Runnable? = null

    /**
     * 重置列表数据并刷新
     */
    private val videos = mutableListOf<VideoBean>()
    /**
     * Sets dataLoaded before the full refresh so the rebind of row 0 resets the engine's play
     * index and attaches that holder.
     */
    fun replaceVideos(list: List<VideoBean>) {
        dataLoaded = true
        videos.clear()
        videos.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 设置绑定时传给 ViewHolder 的适配器
     */
    fun setCurrentAdapter(adapter: VideoPlayerAdapter) {
        // Stored only. Each onBindViewHolder passes it through to bindItem.
        currentAdapter = adapter
    }

    fun requestReset() {
        resetRequested = true
    }

    /**
     * Only stored and returned by getPendingCallback. This adapter never runs it.
     */
    fun setPendingCallback(callback: Runnable?) {
        pendingCallback = callback
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * The start index is taken before adding. For example, 10 items plus 5 appended notifies an
     * insert at 10 with count 5. An empty list notifies a count of 0.
     */
    fun appendVideos(list: List<VideoBean>) {
        val size = videos.size
        videos.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    fun getCurrentAdapter(): VideoPlayerAdapter {
        return currentAdapter
    }
    fun getPendingCallback(): Runnable? {
        return pendingCallback
    }

    /**
     * Reads the backing list directly, so an index outside 0 until itemCount throws.
     */
    operator fun get(index: Int): VideoBean {
        return videos[index]
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        holder.bindItem(position, videos[position], currentAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_view, parent, false)
        return VideoHolder(view)
    }

    /**
     * 绑定视频与答题选项的 ViewHolder
     */
    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Everything is set again on each bind because holders are recycled: logos are hidden and
         * option styles are reset, so a row does not keep the previous item's state.
         */
        fun bindItem(position: Int, bean: VideoBean, currentAdapter: VideoPlayerAdapter) {
            val playerView = itemView.findViewById<VideoPlayerView>(R.id.video_player_view)
            playerView.videoBean = bean
            playerView.player
            val layoutAnswer = itemView.findViewById<LinearLayout>(R.id.ll_answer)
            val tvOption1 = itemView.findViewById<TextView>(R.id.tv_option_1)
            val layout1 =itemView.findViewById<RelativeLayout>(R.id.rl_option_1)
            val tvOption2 = itemView.findViewById<TextView>(R.id.tv_option_2)
            val layout2 =itemView.findViewById<RelativeLayout>(R.id.rl_option_2)
            val question=itemView.findViewById<TextView>(R.id.tv_title)
            val logo1 = itemView.findViewById<ImageView>(R.id.iv_ad_img_1)
            val logo2 = itemView.findViewById<ImageView>(R.id.iv_ad_img_2)
            logo1.visibility = View.GONE
            logo2.visibility = View.GONE

            //便于和外部Engine进行控制
            if( position== 0 &&dataLoaded){
                dataLoaded=false
                VideoPlayerEngine.resetPlayIndex()
                VideoPlayerEngine.bindItemHolder(position, this)
            }
            // A pending pause request is consumed by whichever row binds next, and that bind calls
            // VideoPlayerEngine.playCurrent.
            if(pauseRequested){
                pauseRequested=false
                VideoPlayerEngine.playCurrent()
            }
            // Unlike the dataLoaded case, any position qualifies, so the first row bound after
            // requestPlay becomes the engine's bound holder.
            if(playRequested) {
                playRequested = false
                VideoPlayerEngine.resetPlayIndex()
                VideoPlayerEngine.bindItemHolder(position, this)
            }
            // The flag stays set until the row at the engine's retry index is bound. That bind
            // makes it the play index, attaches the holder and sets the retry index to -1.
            if(resetRequested) {
                if (position == VideoPlayerEngine.getRetryIndex()) {
                    resetRequested = false
                    VideoPlayerEngine.setPlayIndex(VideoPlayerEngine.getRetryIndex())
                    VideoPlayerEngine.bindItemHolder(VideoPlayerEngine.getRetryIndex(), this)
                    VideoPlayerEngine.setRetryIndex(-1)
                }
            }
            if(bean.isQuestionEnable()){
                layoutAnswer.visibility = View.VISIBLE
                question.setText(bean.getQuestion())
                val options = bean.getOptions()
                // Both options must come out of the split. With fewer than two parts the option
                // texts are not updated, and the answer checks below read the TextViews as they
                // stand.
                val optionList = options.split(StringDecoder.decode(""), StringDecoder.decode(""))
                if (optionList.size >= 2) {
                    tvOption1.setText(optionList[0])
                    tvOption2.setText(optionList[1])
                }

                //初始化
                layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.shape_cc00353c_crn10))
                layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.shape_cc00353c_crn10))
                tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))

                // 提示正确答案
                if (resumeRequested && bean.isAnswer() == 0 && optionList.size >= 2) {
                    if(bean.getAnswer()==optionList[0]){
                        logo1.visibility = View.VISIBLE
                    }else if(bean.getAnswer()==optionList[1]) {
                        logo2.visibility = View.VISIBLE
                    }
                }
                // The code treats an isAnswer() of 0 as unanswered, 1 as option 1 chosen and 2 as
                // option 2 chosen. Exactly one of the three blocks below applies.
                if(bean.isAnswer()==0){
                    layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.shape_cc00353c_crn10))
                    layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.shape_cc00353c_crn10))
                    tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                    tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                }
                //选项1
                if(bean.isAnswer()==1){
                    // Correctness on rebind uses equality with the displayed text, while the click
                    // handlers test containment.
                    if(bean.getAnswer()==tvOption1.getText().toString()){
                        layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_right_v2))
                        tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                    }else{
                        layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_refuse_v2))
                        tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                    }
                }
                //选项2
                if(bean.isAnswer()==2){
                    if(bean.getAnswer()==tvOption2.getText().toString()){
                        layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_right_v2))
                        tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                    }else{
                        layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_refuse_v2))
                        tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                    }
                }
                //选项点击，仅未作答时生效
                layout1.setOnClickListener{
                    if(bean.isAnswer()==0) {
                        logo1.visibility = View.GONE
                        logo2.visibility = View.GONE
                        // The choice is recorded before the check, so a rebind of this row later
                        // takes the isAnswer()==1 branch.
                        bean.setAnswer(1)
                        val answer=bean.getAnswer()
                        // Containment, not equality: if the answer text contains option 1's text
                        // as a substring, the choice counts as right.
                        if(answer.contains(tvOption1.getText().toString())){
                            Random.nextInt(1000,20000)
                            layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_right_v2))
                            tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                            // On a right answer the engine gets its display mode. A wrong one gets
                            // the secondary mode instead and records this row as the retry index.
                            VideoPlayerEngine.notifyProgress(VideoPlayerEngine.getDisplayMode())
                        }else{
                            layout1.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_refuse_v2))
                            // adapterPosition is read at click time, so it reflects the row's
                            // current place in the list.
                            VideoPlayerEngine.setRetryIndex(adapterPosition)
                            VideoPlayerEngine.notifyProgress(VideoPlayerEngine.getSecondaryMode())
                            tvOption1.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                        }
                    }
                }
                layout2.setOnClickListener{
                    if(bean.isAnswer()==0){
                        logo1.visibility = View.GONE
                        logo2.visibility = View.GONE
                        // Mirrors the option 1 handler, recording choice 2 before testing whether
                        // the answer contains option 2's text.
                        bean.setAnswer(2)
                        val answer=bean.getAnswer()
                        if(answer.contains(tvOption2.getText().toString())){
                            layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_right_v2))
                            tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                            VideoPlayerEngine.notifyProgress(VideoPlayerEngine.getDisplayMode())
                        }else{
                            layout2.setBackground(ContextCompat.getDrawable(itemView.context,R.drawable.icon_option_refuse_v2))
                            // Saves this row so a later requestReset rebinds it to the engine once
                            // it is bound again.
                            VideoPlayerEngine.setRetryIndex(adapterPosition)
                            VideoPlayerEngine.notifyProgress(VideoPlayerEngine.getSecondaryMode())
                            tvOption2.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.WHITE))
                        }
                    }
                }
            }else{
                layoutAnswer.visibility = View.GONE
            }

        }
    }

    /**
     * Consumed by the next bind of any row.
     */
    fun requestPlay() {
        playRequested = true
    }


    fun isResumePending(): Boolean = resumeRequested

    /**
     * Controls whether unanswered rows show the correct-answer logo when bound. It affects only
     * rows bound after the change.
     */
    fun setResumePending(pending: Boolean) {
        resumeRequested = pending
    }


    /**
     * The next bind of any row clears this and calls VideoPlayerEngine.playCurrent.
     */
    fun requestPause() {
        pauseRequested = true
    }


}
