/*
 * Shows each Audio's name, duration and size in a row, and keeps one selected position, drawn as
 * the checked radio button. A tap on a row or its radio button moves the selection, redraws the
 * old and new rows, and then reports the position to AudioActivity.itemClicked. setToNone sets
 * selected to -1. addItem shifts selected so it still points at the same Audio.
 */
package com.ralsanix.fake.call

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanix.fake.call.databinding.ViewAudioItemBinding
import com.ralsanix.fake.call.model.Audio

// The voices of AudioActivity, on the activity's own list; the selected one is checked
class AudioAdapter(val audioList: ArrayList<Audio>, val mContext: AudioActivity, var selected: Int) :
    RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    interface ItemClickLister {
        fun itemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val holder = ViewHolder(ViewAudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The row and its radio button share this one listener. The position is read at click time
        // because recycling and inserts at index 0 change which item a holder shows.
        val select = View.OnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val last = selected
                selected = position
                // Only the old row needs redrawing to uncheck it, and this is skipped on a re-tap
                // or when last is -1. Example: with selected 2, a tap on 5 rebinds rows 2 and 5.
                if (last != position && last in audioList.indices) notifyItemChanged(last)
                notifyItemChanged(position)
                mContext.itemClicked(position)
            }
        }
        holder.itemView.setOnClickListener(select)
        holder.rbSelect.setOnClickListener(select)
        return holder
    }

    override fun getItemCount(): Int {
        return audioList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audio = audioList[position]
        holder.tvName.text = audio.name
        holder.tvDuration.text = audio.duration
        holder.tvSize.text = audio.size
        holder.rbSelect.isChecked = position == selected
    }

    // No voice selected
    fun setToNone() {
        val last = selected
        selected = -1
        if (last in audioList.indices) notifyItemChanged(last)
    }

    // A new recording goes on top; the selection stays on the same voice
    fun addItem(audio: Audio) {
        audioList.add(0, audio)
        // Example: with selected 0, an insert at 0 moves that voice to 1, so selected becomes 1. A
        // selected of -1 stays -1.
        if (selected >= 0) selected++
        notifyItemInserted(0)
    }

    class ViewHolder(binding: ViewAudioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvAudioName
        val tvDuration = binding.tvAudioDuration
        val tvSize = binding.tvAudioSize
        val rbSelect = binding.rbAudioSelect
    }
}
