/*
 * Shows DeviceDetails as rows, each with an image loaded through Glide, a name, and a mark visible
 * only on the row whose index equals selectedDevice. Tapping a row stores its index, passes it to
 * the shared listener and redraws every row. The listener comes from casting mContext, so the
 * context must implement DeviceSelectClickListener.
 */
package com.ralsanix.fake.call

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralsanix.fake.call.databinding.ViewSelectDeviceBinding
import com.ralsanix.fake.call.model.DeviceDetails

class DeviceInterfaceListAdapter(val mContext: Context, val deviceInterfaces_list : ArrayList<DeviceDetails>,var selectedDevice :Int) :
    RecyclerView.Adapter<DeviceInterfaceListAdapter.ViewHolder>() {

    companion object {
        /**
         * Kept in the companion, so all instances share one listener, reassigned from mContext
         * whenever a view holder is created.
         */
        lateinit var deviceSelectlistener: DeviceSelectClickListener
        var lastPostion = -1;
    }

    interface DeviceSelectClickListener {
        fun deviceSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        deviceSelectlistener = mContext as DeviceSelectClickListener
        val binding = ViewSelectDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return deviceInterfaces_list.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("Selected", "Lastposition $lastPostion" + "postion $position")
        Glide.with(mContext).load(deviceInterfaces_list[position].image).into(holder.ivScreenshot)
        // Both branches are needed because recycled holders keep their old visibility; with
        // selectedDevice 2, only position 2 shows the mark and the others keep their layout space.
        if(position == selectedDevice){
            holder.ivselected.visibility = View.VISIBLE
        }else{
            holder.ivselected.visibility = View.INVISIBLE
        }
        holder.tvScreenshot.text = deviceInterfaces_list[position].name

        // The click uses the position captured at bind time; notifyDataSetChanged rebinds all
        // rows, hiding the old mark and showing the new one.
        holder.itemView.setOnClickListener {
            selectedDevice = position
            Log.d("Selected1", "Lastposition $lastPostion" + "postion $position")
            deviceSelectlistener.deviceSelected(selectedDevice)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(binding: ViewSelectDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        var ivScreenshot: ImageView = binding.ivScreenshot
        var tvScreenshot: TextView = binding.tvTitle
        var ivselected : ImageView = binding.ivSelected

    }
}
