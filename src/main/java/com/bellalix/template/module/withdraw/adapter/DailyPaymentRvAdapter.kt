/*
 * Lists withdraw amount options as cards in a RecyclerView through BaseQuickAdapter, with at most
 * one card selected at a time. convert hands each row to bindItem, which styles the card from two
 * flags: whether the option is already withdrawn and whether the adapter is in selectable mode. A
 * click on an unwithdrawn card in selectable mode records its position, redraws every row and
 * reports that position to the OnSelectListener. bindItem reads selectable only when a row is
 * bound, so changing the mode needs a rebind to show.
 */
package com.bellalix.template.module.withdraw.adapter

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bellalix.template.R
import com.bellalix.template.module.withdraw.bean.PromotionPlatformBean.WithdrawConfigDTO
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DailyPaymentRvAdapter(
    datas: MutableList<WithdrawConfigDTO>
) : BaseQuickAdapter<WithdrawConfigDTO, BaseViewHolder>(R.layout.rv_item, datas) {

    /**
     * Setting this property only replaces this field; it does not notify the adapter.
     */
    var datas: List<WithdrawConfigDTO> = datas
        get() {
            val list = field
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return list
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        }
    private var selectable = false
    private var listener: OnSelectListener? = null
    /**
     * -1 means nothing is selected; no row position equals it, so every row starts with bg_rv.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: WithdrawConfigDTO) {
        bindItem(holder, item)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun bindItem(holder: BaseViewHolder, dto: WithdrawConfigDTO?) {
        // dto?.amount.toString() gives the text "null" when dto is null, so a null item shows
        // "null元".
        holder.setText(R.id.tv_t1, dto?.amount.toString() + "元")
        // The four branches cover every combination of isWithdrawn and selectable, and a null dto
        // matches none of them. Only an open option in selectable mode gets bg_tips with tv_t2
        // hidden; the other three use icon_select1 and show tv_t2. If a decoded colour fails to
        // parse, runCatching falls back to the fixed ARGB value given.
        if (dto != null && !dto.isWithdrawn && selectable) {
            holder.setBackgroundResource(R.id.line1, R.drawable.bg_tips)
            holder.setText(R.id.tv_tips, StringDecoder.decode(""))
            holder.setTextColor(R.id.tv_tips, runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(0xFFE53935.toInt()))
            holder.getView<TextView>(R.id.tv_t2).visibility = View.GONE
        } else if (dto != null && dto.isWithdrawn && !selectable) {
            holder.setBackgroundResource(R.id.line1, R.drawable.icon_select1)
            holder.setText(R.id.tv_tips, StringDecoder.decode(""))
            holder.setTextColor(R.id.tv_tips, runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(0xFF9E9E9E.toInt()))
            val t2 = holder.getView<TextView>(R.id.tv_t2)
            t2.visibility = View.VISIBLE
            t2.text = StringDecoder.decode("")
        } else if (dto != null && !dto.isWithdrawn && !selectable) {
            holder.setBackgroundResource(R.id.line1, R.drawable.icon_select1)
            holder.setText(R.id.tv_tips, StringDecoder.decode(""))
            holder.setTextColor(R.id.tv_tips, runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(0xFF757575.toInt()))
            val t2 = holder.getView<TextView>(R.id.tv_t2)
            t2.visibility = View.VISIBLE
            t2.text = StringDecoder.decode("")
        } else if (dto != null && dto.isWithdrawn && selectable) {
            holder.setBackgroundResource(R.id.line1, R.drawable.icon_select1)
            holder.setText(R.id.tv_tips, StringDecoder.decode(""))
            holder.setTextColor(R.id.tv_tips, runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(0xFF9E9E9E.toInt()))
            val t2 = holder.getView<TextView>(R.id.tv_t2)
            t2.visibility = View.VISIBLE
            t2.text = StringDecoder.decode("")
        }
        // The highlight needs both a matching position and an unwithdrawn item in selectable mode.
        // For example, after setSelectable(false) and a rebind, the row at selectedPosition
        // reverts to bg_rv even though selectedPosition is kept.
        if (holder.adapterPosition == selectedPosition) {
            if (dto != null && !dto.isWithdrawn && selectable) {
                holder.setBackgroundResource(R.id.rel, R.drawable.bg_rv_select)
            } else {
                holder.setBackgroundResource(R.id.rel, R.drawable.bg_rv)
            }
        } else {
            holder.setBackgroundResource(R.id.rel, R.drawable.bg_rv)
        }
        // A new listener is set on each bind, and the position is read from adapterPosition at
        // click time, so it follows the row if items move.
        holder.getView<RelativeLayout>(R.id.root).setOnClickListener { v: View? ->
            val position = holder.adapterPosition
            // Tapping the row that is already selected does nothing, so the listener fires only on
            // a change. Example: with selectedPosition 1, tapping row 3 sets it to 3, redraws all
            // rows so row 1 loses bg_rv_select, then calls onSelected(3).
            if (dto != null && !dto.isWithdrawn && selectable && position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
                if (listener != null) {
                    listener!!.onSelected(selectedPosition)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }


    /**
     * Only stores the flag; rows already on screen keep their style until they are rebound, for
     * example by notifyDataSetChanged.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setListener(listener: OnSelectListener) {
        this.listener = listener
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Receives the adapter position of a newly chosen row.
     */
    interface OnSelectListener {
        fun onSelected(position: Int)
    }
}
