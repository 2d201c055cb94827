/*
 * Lists the calls held in AppData.mCallArrayList in a RecyclerView and lets the user delete one
 * entry or all entries, or open an entry in EditCallActivity. A delete first removes the database
 * row through CallHistoryDBOpenHelper and then cancels the AlarmManager broadcast whose
 * PendingIntent request code is the call id. callArrayList is the same object as
 * AppData.mCallArrayList, not a copy, so removing or clearing here also changes the shared list.
 * onAttach must run before onCreateView and the dialogs, because they dereference mContext with
 * !!.
 */
package com.ralsanix.fake.call

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanix.fake.call.databinding.FragmentHistoryBinding
import com.ralsanix.fake.call.model.CallDetails

/**
 * The adapter reports a row tap to itemClicked, which asks to delete, and a selection to
 * itemSelectedClicked, which opens the editor.
 */
class FragmentHistory : Fragment(), CallHistoryAdapter.ItemClickListener,
    CallHistoryAdapter.ItemSelectClickListener {
    /**
     * Request code that onActivityResult matches against.
     */
    private val REQUEST_HISTORY = 8
    var callHistoryAdapter: CallHistoryAdapter? = null
    lateinit var binding: FragmentHistoryBinding
    var mContext: Context? = null
    var aContext: Activity? = null

    lateinit var callArrayList: ArrayList<CallDetails>
    lateinit var dbOpenHelper: CallHistoryDBOpenHelper
    /**
     * The default of 21600000 ms is six hours, and onCreateView overwrites it with the stored
     * preference.
     */
    var fb_inter_show_time = 21600000L
    lateinit var pref: SharedPreferences
    /**
     * Name of the private SharedPreferences file, not a version.
     */
    private val VERSION_NUMBER = "fake_data"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        val recyclerView: RecyclerView = binding.rcvSchedule
        val tvNoHistory: TextView = binding.tvNoHistory

        callArrayList = AppData.mCallArrayList

        dbOpenHelper = CallHistoryDBOpenHelper(activity!!)

        // onAttach(Context) has already set mContext by this point, so the !! holds.
        pref = mContext!!.getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)

        fb_inter_show_time = pref.getLong("fb_inter_show_time", 21600000L)

        // The empty-history text is only hidden here, so with an empty list it keeps the
        // visibility set in the layout.
        if (callArrayList.size > 0) {
            tvNoHistory.visibility = View.GONE
        }
        callHistoryAdapter = CallHistoryAdapter(this, callArrayList)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = callHistoryAdapter
        return binding.root
    }

    /**
     * Keeps the host activity for showAdDialog's builder.
     */
    override fun onAttach(activity: Activity) {
        aContext = activity
        super.onAttach(activity)
    }

    private fun showAdDialog() {

        val builder = AlertDialog.Builder(aContext)
        builder.setMessage(R.string.ad_alert_delete)

        builder.setCancelable(false)

        builder.setPositiveButton(R.string.ok,
            fun(
                dialog: DialogInterface,
                id: Int
            ) {
                dialog.dismiss()
            })

        val alert = builder.create()
        alert.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The row at this position is deleted only when the user taps Yes, and No just closes the
     * dialog.
     */
    override fun itemClicked(position: Int) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(mContext!!)
        builder.setMessage(R.string.delete)
        builder.setPositiveButton(
            R.string.yes
        ) { dialog, id ->
            deleteRecord(position)
            dialog.dismiss()
        }
        builder.setNegativeButton(
            R.string.no
        ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * This item only appears because setHasOptionsMenu(true) was called in onCreateView.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.delete)
        item?.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            showDeleteAllDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteAllDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(mContext!!)
        builder.setMessage(R.string.delete_all_text)
        builder.setPositiveButton(
            R.string.yes
        ) { dialog, id ->
            deleteAllRecords()
            dialog.dismiss()
        }
        builder.setNegativeButton(
            R.string.no
        ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * With an empty list nothing happens, not even a toast.
     */
    private fun deleteAllRecords() {
        if (callArrayList.size > 0) {
            val ids = ArrayList<Int>()
            for (i in callArrayList.indices) {
                ids.add(callArrayList[i].id)
            }
            // Alarms are cancelled and the list cleared only when the database delete reports
            // success.
            if (dbOpenHelper.deleteAll()) {
                Toast.makeText(mContext, "All Deleted ", Toast.LENGTH_SHORT).show()
                // Cancel the scheduled alarm of every deleted call
                for (i in ids.indices) {
                    val intent = Intent(mContext, AlarmReceiver::class.java)
                    // AlarmManager cancels an alarm whose PendingIntent matches this one, with the
                    // same AlarmReceiver intent and the same request code, so a call with id 5 is
                    // cancelled through request code 5.
                    val pendingIntent = PendingIntent.getBroadcast(
                        mContext,
                        callArrayList[i].id,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    (mContext?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                }
                // Because the list is shared, this also empties AppData.mCallArrayList.
                callArrayList.clear()

                callHistoryAdapter?.notifyDataSetChanged()
                binding.tvNoHistory.visibility = View.VISIBLE
            }
        }
    }

    private fun deleteRecord(position: Int) {
        // The id is read before the entry leaves the list, because afterwards the position would
        // point at the next row.
        val callId = callArrayList[position].id
        val details = callArrayList[position]
        // The helper takes the id as a string. On failure the alarm and the list stay as they are,
        // but the empty check below still runs.
        if (dbOpenHelper.delete(callId.toString())) {
            val intent = Intent(mContext, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                mContext,
                callId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = mContext?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            callArrayList.remove(details)
            // Only that row is updated. Later rows shift up, so removing position 2 of 4 leaves
            // positions 0 to 2.
            callHistoryAdapter?.notifyItemRemoved(position)
        }
        if (callArrayList.size == 0) {
            binding.tvNoHistory.visibility = View.VISIBLE
        }
    }

    /**
     * Each time the page becomes visible, the list is reread from AppData and a new adapter
     * replaces the old one.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            // MainActivity.Async may have put a new list into AppData since the view was made
            callArrayList = AppData.mCallArrayList
            callHistoryAdapter = CallHistoryAdapter(this, callArrayList)
            binding.rcvSchedule.adapter = callHistoryAdapter
            if (callArrayList.size > 0) {
                binding.tvNoHistory.visibility = View.GONE
            }
            callHistoryAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The entry's name, number, device and image go into extras under those same keys, and the
     * reply comes back to onActivityResult with REQUEST_HISTORY.
     */
    override fun itemSelectedClicked(position: Int) {
        val intent = Intent(mContext, EditCallActivity::class.java)
        val bundle = Bundle()
        Log.d(
            "FragHistory",
            "Name: " + callArrayList[position].name + ", Number: " + callArrayList[position].number + ", Device: " + callArrayList[position].device + ", Image: " + callArrayList[position].image
        )
        bundle.putString("name", callArrayList[position].name)
        bundle.putString("number", callArrayList[position].number)
        bundle.putInt("device", callArrayList[position].device)
        bundle.putString("image", callArrayList[position].image)
        intent.putExtras(bundle)
        startActivityForResult(intent, REQUEST_HISTORY)
    }

    /**
     * Only RESULT_OK for this request redraws the current list, which is not reread from AppData,
     * and every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
            callHistoryAdapter?.notifyDataSetChanged()
        }
    }
}
