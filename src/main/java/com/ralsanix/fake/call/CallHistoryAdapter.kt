/*
 * Shows each CallDetails as a row with its name, time, date and avatar, and passes taps to
 * FragmentHistory by adapter position. The date string is split on its first space into time and
 * date. The avatar is loaded by Glide from the image URI, or reset to the layout's own drawable
 * when the call has "no_photo".
 */
package com.ralsanix.fake.call

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ViewScheduleItemBinding
import com.ralsanix.fake.call.model.CallDetails

// The scheduled calls of FragmentHistory, on the fragment's own list
class CallHistoryAdapter(val fragment: FragmentHistory, val callList: ArrayList<CallDetails>) :
    RecyclerView.Adapter<CallHistoryAdapter.ViewHolder>() {

    /**
     * The long press calls itemClicked and the plain tap calls itemSelectedClicked, both directly
     * on the fragment.
     */
    interface ItemClickListener {
        fun itemClicked(position: Int)
    }

    interface ItemSelectClickListener {
        fun itemSelectedClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val holder = ViewHolder(ViewScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Tap opens the call in the editor, long press asks to delete it
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) fragment.itemSelectedClicked(position)
        }
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) fragment.itemClicked(position)
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
        return holder
    }

    override fun getItemCount(): Int {
        return callList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val call = callList[position]
        holder.tvName.text = call.name
        // date is "HH:mm:ss MM/dd/yyyy"
        holder.tvTime.text = call.date.substringBefore(' ')
        // With no space, substringBefore keeps the whole string as the time and this default
        // leaves the date "". This is the case for the empty date of CallHistoryDBOpenHelper's
        // fallback call.
        holder.tvDate.text = call.date.substringAfter(' ', "")
        if (call.image != "no_photo") {
            Glide.with(fragment).load(Uri.parse(call.image)).error(holder.defaultAvatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivAvatar)
        } else {
            // Clearing cancels any Glide load still pending on a recycled holder, so a late photo
            // cannot replace the default avatar.
            Glide.with(fragment).clear(holder.ivAvatar)
            holder.ivAvatar.setImageDrawable(holder.defaultAvatar)
        }
    }

    class ViewHolder(binding: ViewScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar = binding.ivAvatar
        val tvName = binding.tvContactName
        val tvTime = binding.tvCallTime
        val tvDate = binding.tvCallDate
        // The layout's own avatar, put back when a recycled row has no photo
        val defaultAvatar: Drawable? = binding.ivAvatar.drawable
    }
}
