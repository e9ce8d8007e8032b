/*
 * Backs a RecyclerView with its own copy of the items: setItems replaces that copy and redraws
 * every row, onCreateViewHolder asks the subclass for a row binding, and onBindViewHolder fills it
 * and wires the row's click to the current listener.
 */
package com.bellalix.template.common.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list of items, one view binding per row, with an item click listener.
 * Subclasses create the row binding and fill it.
 */
abstract class BaseAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseAdapter.BindingHolder<VB>>() {

    /**
     * An abstract class rather than an interface, so Kotlin callers pass an object expression, not
     * a lambda.
     */
    abstract class OnItemClickListener {
        abstract fun onItemClick(view: View, position: Int)
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<T>()
    private var onItemClickListener: OnItemClickListener? = null

    protected abstract fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    protected abstract fun bindItem(binding: VB, item: T, position: Int)

    /**
     * Copies the elements, so later changes to the caller's list show only after another setItems;
     * null leaves the adapter empty.
     */
    open fun setItems(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T? = items.getOrNull(position)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(createItemBinding(LayoutInflater.from(parent.context), parent, viewType))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position], position)
        // The position is read when the click happens rather than at bind time, and a click while
        // it is NO_POSITION is dropped.
        holder.itemView.setOnClickListener { view ->
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(view, current)
            }
        }
    }
}
