/*
 * A fragment lets the user set up a fake incoming call and schedules it as an exact alarm. The
 * call has a name, a number, an optional photo, a ringtone, a device style and a start time.
 * onCreateView loads saved entries from the private preference file and wires every control to
 * onClick. onClick either opens a picker activity, whose answer comes back in onActivityResult, or
 * asks for a permission through requestPerm. When the permission answer arrives in
 * onRequestPermissionsResult, the companion selection flags decide which action to resume.
 * Scheduling runs saveData, then setNotification, then resetCallDetails, then showAdDialog, and an
 * interstitial may be shown when the call is more than a minute away.
 */
package com.ralsanix.fake.call

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.ralsanix.fake.call.databinding.FragmentCallBinding
import com.ralsanix.fake.call.model.CallDetails

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fragment is its own click listener, so onClick receives every control registered in
 * onCreateView and dispatches on the view id.
 */
class FragmentCall : Fragment(), View.OnClickListener {

    /**
     * Set in onAttach(Context) and used as the context for most AlertDialog builders and for
     * building package URIs.
     */
    var mContext: Context? = null // fragment context
    private var pageViewModel: PageViewModel? = null
    /**
     * Host activity, stored by onAttach(Activity). The MaxInterstitialAd constructor, showAdDialog
     * and the rationale checks in onRequestPermissionsResult use it.
     */
    var aContext: Activity? = null
    /**
     * Request code passed with the exact-alarm settings screen in launchReminderPermission.
     */
    private val ACTIVITY_ALARM_PERMISSION = 101

    companion object

    {
        // Assigned in onCreate before any view exists. setNotification writes each scheduled call
        // to it.
        lateinit var db: CallHistoryDBOpenHelper
        // Written by requestPerm and by onRequestPermissionsResult. Because it lives in the
        // companion, every instance sees the latest value.
        internal var hasPermission: Boolean = false

        // Argument key read in onCreate to pick the page index. When it is absent, the index is 1.
        private const val ARG_SECTION_NUMBER = "section_number"

        // Request codes that route results. The PICK_CONTACT, REQUEST_DATE_SET, REQUEST_AUDIO,
        // REQUEST_DEVICE and RESULT_LOAD_IMG codes go to onActivityResult. REQUEST_CONTACT,
        // REQUEST_STORAGE and REQUEST_NOTIFY go to onRequestPermissionsResult.
        private const val PICK_CONTACT = 1
        private const val REQUEST_CONTACT = 2
        private const val REQUEST_DATE_SET = 3
        private const val REQUEST_AUDIO = 4
        private const val REQUEST_DEVICE = 5
        private const val REQUEST_STORAGE = 6
        private const val RESULT_LOAD_IMG = 8
        private const val REQUEST_NOTIFY = 100

        // Name passed to getSharedPreferences in onCreateView. Every pref_ key in this fragment is
        // read from and written to that one file.
        private const val VERSION_NUMBER = "fake_data" // my preference file name

        // Formatted start time shown with a saved call. It stays paired with scheduleTime: both
        // are set together in onCreateView, in the REQUEST_DATE_SET result and in
        // resetCallDetails.
        lateinit var scheduleDate: String
        // Absolute wall-clock time in epoch milliseconds at which the alarm fires. Its default of
        // now plus 3000 ms means an unchanged schedule rings about three seconds after the tap.
        var scheduleTime = 0L
        // Label returned by the time picker and shown in tvTimeSet.
        var scheduleText = "now"

        // Photo for the call being edited. It is set by the contact picker or the gallery picker
        // and cleared by the remove button. setNotification stores it as text, or as "no_photo"
        // when it is null.
        var uri: Uri?=null

        // Together these flags record which action is waiting on a permission.
        // onRequestPermissionsResult reads them once the user answers, so each onClick branch sets
        // them before calling requestPerm.
        var audioSelected = false
        // Ringtone path and name. The path starts from the pref_device_audio_path preference and
        // changes only when the audio picker returns both extras.
        var audioPath = "none"
        var audioName = "None"
        var callSelected = false
        var settingsSelected = false
        var imageSelected = false

        // Assigned in onCreateView. It must be set before setData, initMaxInterstitial or any
        // click handler runs, because all of them read it.
        lateinit var pref: SharedPreferences
    }

    /**
     * Two denials of the same permission group switch the prompt from the rationale dialog to the
     * app-settings dialog. The counters belong to the instance and start at zero again when the
     * fragment is recreated.
     */
    private val MAX_DENIALS = 2
    private var denialCountStorage = 0
    private var denialCountNotification = 0

    /**
     * Starting values only. onCreateView overwrites each one from preferences stored under the
     * same key names.
     */
    var banner_day_limit = 9
    var admob_click_day_limit = 2
    var fb_banner_day_limit = 10

    var banner_click_time: Long = 1 * 60 * 60 * 1000 // 1 hour
    var fb_banner_click_time: Long = 2* 60 * 60 * 1000 // 2 hour
    /**
     * 2 × 3 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    var fb_inter_show_time: Long = 2* 3* 60 * 60 * 1000 // 6 hour

    private var adView: LinearLayout? = null
    private var nativeBannerAd: NativeBannerAd? = null // Facebook Native Banner

    lateinit var interstitialAd: InterstitialAd // facebook interstitial
    lateinit var  binding: FragmentCallBinding

    lateinit var nativeContainer: NativeAdLayout // FB Native

    private var nativeAdLayout: NativeAdLayout? = null
    lateinit var ltAdFragment:LinearLayout

    private var maxinterstitialAd: MaxInterstitialAd? = null

    lateinit var LtAdQuotes: RelativeLayout

    lateinit var tvAudioName:TextView // Name of alarm tone selected
    lateinit var tvTimeSet:TextView  // Text for time
    lateinit var tvSelectedDevice:TextView // Device Name

    /**
     * Chosen in onCreateView by API level: READ_MEDIA_AUDIO on Tiramisu and later,
     * READ_EXTERNAL_STORAGE before that. The audio, settings and call actions all pass it to
     * requestPerm, so onRequestPermissionsResult must handle both strings.
     */
    lateinit var readAudioPermission:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database helper is created here, ahead of onCreateView, so setNotification can write
        // to db as soon as the view is usable.
        db = CallHistoryDBOpenHelper(requireActivity()) // initializing Database
        // Passes the section number from the fragment arguments to PageViewModel, falling back to
        // 1.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel::class.java).apply {
            setIndex(arguments?.getInt(ARG_SECTION_NUMBER) ?: 1)
        }
    }

    /**
     * Builds the view and restores saved state. It fills the shared schedule and preference state,
     * loads an interstitial, asks for the notification permission on Tiramisu and later, and
     * registers each control with onClick.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCallBinding.inflate(inflater, container, false)
        val btnViewContact= binding.LtEdit.layout2.btnViewContact
        val ivDefaultImage = binding.LtEdit.ivDefaultImage
        val ivRemoveImage = binding.LtEdit.ivRemoveImage
        val ltAddVoice= binding.layoutVoice.LtAddVoice
        val ltSelectDevice= binding.LtTest.LtSelectDevice
        val ltTime = binding.layoutTime.LtTime
        val ltSettings = binding.layoutSettings.LtSettings
        val btCall = binding.btCall

        tvAudioName = binding.layoutVoice.tvAudioName
        tvSelectedDevice = binding.LtTest.tvSelectedDevice
        tvTimeSet = binding.layoutTime.tvTimeSet

        // Defaults the schedule to three seconds from now. setDate turns the same instant into the
        // displayed string, so the two values match.
        scheduleTime = System.currentTimeMillis() + 1000 * 3
        scheduleDate = setDate(scheduleTime)

        // Every preference read below depends on this assignment, so it has to come before setData
        // and initMaxInterstitial.
        pref = requireContext().getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE) // creating a preference file

        // Restores the device name, audio name and audio path saved by other screens. The literal
        // "none" default means audioPath is never null here.
        tvSelectedDevice.text = pref.getString("pref_device_name", resources.getString(R.string.oppo_f11))
        tvAudioName.text = pref.getString("pref_device_audio_name",resources.getString(R.string.none))
        audioPath = pref.getString("pref_device_audio_path","none")!!


        // Loads ad pacing values from preferences. When a key is missing, the literal default is
        // used.
        banner_day_limit = pref.getInt("banner_day_limit",8)
        admob_click_day_limit = pref.getInt("admob_click_day_limit",2)
        fb_banner_day_limit = pref.getInt("fb_banner_day_limit",10)

        banner_click_time = pref.getLong("banner_click_time",1 * 60 * 60 * 1000)
        fb_banner_click_time = pref.getLong("fb_banner_click_time",2* (1 * 60 * 60 * 1000) )
        fb_inter_show_time = pref.getLong("fb_inter_show_time", 2* 3* 60 * 60 * 1000 )

        // Each time the view is created, the stored schedule label is reset to "now", matching the
        // fresh three-second default above.
        val editor = pref.edit() // setting schedule to now

        editor.putString("pref_schedule_text", "now")
        editor.apply()

       // Needs pref, since it checks the last interstitial display time.
       initMaxInterstitial()


        // The media-audio permission exists from API 33 (Tiramisu). Older versions need the broad
        // storage read permission to list audio.
        readAudioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE // Read permission
        }

        // Asks up front on Tiramisu and later. The answer comes back with REQUEST_NOTIFY, and
        // because no call is selected yet, nothing is scheduled then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPerm(Manifest.permission.POST_NOTIFICATIONS, REQUEST_NOTIFY)
        }

        // Must run after binding and pref are assigned, because it fills binding fields from
        // preferences.
        setData()

        btnViewContact.setOnClickListener(this)
        ltAddVoice.setOnClickListener(this)
        ltSelectDevice.setOnClickListener(this)
        ltTime.setOnClickListener(this)
        btCall.setOnClickListener(this)
        ltSettings.setOnClickListener(this)
        ivDefaultImage.setOnClickListener(this)
        binding.LtEdit.ivContactImage.setOnClickListener(this)
        ivRemoveImage.setOnClickListener(this)

        return binding.root
    }

    /**
     * Restores the last saved name, number and photo. If nothing was saved, the string resources
     * supply the name and number and no photo is shown.
     */
    private fun setData() // set Contact and Name Data if available
    {
        val phoneNumber = pref.getString("pref_number",resources.getString(R.string.default_phno))
        val name = pref.getString("pref_name",resources.getString(R.string.default_name))
        val photo = pref.getString("pref_photo","no_photo")
        binding.LtEdit.layout2.tfPhoneNumbers.setText(phoneNumber)
        binding.LtEdit.layout2.tfName.setText(name)

        Log.d("prefPhoto123","$photo"+"and $name")
        // "no_photo" is the marker saveData writes when uri is null. Only a real URI string swaps
        // the placeholder for the contact image and shows the remove button.
        if(photo!=null && photo!="no_photo") // If not null set Photo
        {
            binding.LtEdit.ivDefaultImage.visibility = View.INVISIBLE
            binding.LtEdit.ivContactImage.visibility = View.VISIBLE
            binding.LtEdit.ivRemoveImage.visibility = View.VISIBLE
            // Glide loads the stored URI. The ic_add_contact drawable appears when loading fails.
            Glide.with(context!!).load(Uri.parse(photo)).thumbnail(0.6f)
                .error(R.drawable.ic_add_contact)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.LtEdit.ivContactImage)
        }
    }

    /**
     * Creates and loads a MaxInterstitialAd only if no ad has been recorded or the last display
     * was at least 3,600,000 ms (one hour) ago. Example: a display 30 minutes ago leaves
     * maxinterstitialAd null, and showAdDialog then skips the ad.
     */
    private fun initMaxInterstitial() {
        if (pref.getLong("inter_ad_shown_time", 0) == 0L
            || pref.getLong("inter_ad_shown_time", 0)
            + 3600000 <= System.currentTimeMillis()
        ) {
            maxinterstitialAd =
                MaxInterstitialAd(resources.getString(R.string.max_inter_id), aContext)
            maxinterstitialAd!!.setListener(object : MaxAdListener {
                override fun onAdLoaded(p0: MaxAd) {

                }

                // Records the display time that the one-hour check above reads on the next
                // onCreateView.
                override fun onAdDisplayed(p0: MaxAd) {
                    val shown_time = System.currentTimeMillis()
                    val editor = pref.edit()
                    editor.putLong("inter_ad_shown_time", shown_time)
                    editor.apply()

                }

                override fun onAdHidden(p0: MaxAd) {
                }

                override fun onAdClicked(p0: MaxAd) {

                }

                override fun onAdLoadFailed(p0: String, p1: MaxError) {

                }

                // A failed display triggers a new load, so the ad can be ready next time.
                override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                    maxinterstitialAd?.loadAd()

                }


            })
            // Loading starts at once, so the ad may be ready when the call is scheduled.
            maxinterstitialAd?.loadAd()
        }
    }

    /**
     * Dispatches on the clicked view's id. Branches that need a permission act at once only when
     * requestPerm reports it is already granted. Otherwise onRequestPermissionsResult resumes the
     * action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Contact picking needs READ_CONTACTS. When the permission is granted later, the
            // REQUEST_CONTACT result calls selectContact itself.
            R.id.btn_view_contact -> // requesting permission to read from contact

                if(requestPerm(Manifest.permission.READ_CONTACTS, REQUEST_CONTACT))
                {
                    selectContact()
                }
            R.id.LtAddVoice -> // requesting permission to read from storage
            {
                // The flags are set before requestPerm so the permission result knows to open the
                // audio list.
                audioSelected = true
                callSelected = false
                settingsSelected = false

                // Opens the list only if the permission is already granted. Otherwise the
                // permission result opens it.
                if(requestPerm(readAudioPermission, REQUEST_STORAGE))
                {
                    launchAudioActivity()
                }

            }
            // Device choice needs no permission. The picked name returns under REQUEST_DEVICE.
            R.id.LtSelectDevice ->
            {
                audioSelected = false
                callSelected = false
                settingsSelected = false
                // Clearing the flags here keeps a later storage permission result from resuming an
                // older action.
                startActivityForResult(Intent(activity, SelectDeviceActivity::class.java), REQUEST_DEVICE) // open select device activity
            }
            R.id.LtTime ->
            {
                // The chosen date, time in milliseconds and label return under REQUEST_DATE_SET.
                startActivityForResult(Intent(activity, SetTimeActivity::class.java), REQUEST_DATE_SET) // open set time activity
            }
            R.id.LtSettings -> {
                audioSelected = false
                callSelected = false
                settingsSelected = true

                // The settings screen needs the same audio read permission as the ringtone list.
                if(requestPerm(readAudioPermission,REQUEST_STORAGE))
                {
                    startActivity(Intent(activity, SettingsActivity::class.java))
                }
            }
            // Both the placeholder and the current photo open the image picker directly, without a
            // permission check. The result returns under RESULT_LOAD_IMG.
            R.id.ivDefaultImage ->
            {
                imageSelected = true
                audioSelected = false
                pickFromGallery()
            }
            R.id.ivContactImage ->
            {
                imageSelected = true
                audioSelected = false
                pickFromGallery()
            }
            // Checks that name and number are filled in, then saves the call once the audio read
            // permission is held. Example: an empty name shows the valid_name toast and nothing is
            // saved.
            R.id.btCall -> {
                callSelected = true
                audioSelected = false
                settingsSelected = false
                imageSelected = false

                if (binding.LtEdit.layout2.tfName.text.toString()
                        .isEmpty()
                ) {
                    Toast.makeText(activity, R.string.valid_name, Toast.LENGTH_SHORT).show()

                } else if (binding.LtEdit.layout2.tfPhoneNumbers.text.toString()
                        .isEmpty()
                ) {
                    Toast.makeText(activity, R.string.valid_no, Toast.LENGTH_SHORT).show()

                } else {

                    // If the permission is still pending, callSelected makes the permission result
                    // call saveData.
                    if(requestPerm(readAudioPermission,REQUEST_STORAGE))
                    {
                        saveData()
                    }
                }
            }
            // Clears only the in-memory photo. The pref_photo value stays until saveData writes
            // "no_photo" on the next scheduled call.
            R.id.ivRemoveImage -> // remove image
            {
                uri = null
                binding.LtEdit.ivDefaultImage.visibility = View.VISIBLE
                binding.LtEdit.ivContactImage.visibility = View.INVISIBLE
                binding.LtEdit.ivRemoveImage.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the host activity for the code paths that need an Activity rather than a Context.
     */
    override fun onAttach(activity: Activity) {
        aContext = activity
        super.onAttach(activity)

    }

    /**
     * Keeps the context for dialogs and package URIs before calling the base implementation.
     */
    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)

    }

    /**
     * Saves the entered name, number and photo to preferences first, so they persist even when a
     * check below stops the flow. It then requires the overlay permission and, on Tiramisu and
     * later, the notification permission before setNotification runs.
     */
    private fun saveData()
    {
        val editor = pref.edit()
        editor.putString("pref_number", binding.LtEdit.layout2.tfPhoneNumbers.text.toString())
        editor.putString("pref_name", binding.LtEdit.layout2.tfName.text.toString())
        // A null uri is stored as "no_photo", the marker setData checks for.
        editor.putString("pref_photo", uri?.toString()?:"no_photo")
        editor.apply()

        // Without the draw-over-other-apps permission, the dialog is shown and scheduling stops.
        // The user has to tap the call button again after granting it.
        if (!Settings.canDrawOverlays(activity)) {
            showOverlayDialog()
            return
        }

        // On Tiramisu and later, a missing notification permission returns here. The
        // REQUEST_NOTIFY result then calls saveData again, because callSelected is still true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!requestPerm(
                    Manifest.permission.POST_NOTIFICATIONS,
                    REQUEST_NOTIFY
                )
            ) return
            setNotification()
        }
        else {
            setNotification()
        }
    }

    /**
     * Offers to open the system overlay-permission screen for this app's package, built as a
     * "package:" URI.
     */
    private fun showOverlayDialog() {
        AlertDialog.Builder(mContext)
            .setTitle("Draw Overlay Permission")
            .setMessage("We need permission to display on top of other apps to work properly ")
            .setPositiveButton("Allow") { dialog : DialogInterface, _: Int ->
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity?.packageName)
                    )
                startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog : DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create().show()
    }

    private fun loadInterstitial() {
        interstitialAd =
            InterstitialAd(mContext, resources.getString(R.string.facebook_interstitial_id))
        val interstitialAdListener: InterstitialAdListener =
            FragmentCallInterstitialAdListener()
        if (pref.getLong("ad_shown_time", 0) == 0L
            || pref.getLong("ad_shown_time", 0) + fb_inter_show_time <= System.currentTimeMillis()
        ) {
            interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener)
                    .withCacheFlags(CacheFlag.ALL).build()
            )
        }

    }

    private fun showInterstitial() {

        interstitialAd.show()
    }

    /**
     * ACTION_GET_CONTENT with an image MIME type lets any app that serves content return a
     * picture. The result handler reads its data URI.
     */
    private fun pickFromGallery() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        startActivityForResult(galleryIntent, RESULT_LOAD_IMG)
    }

    /**
     * Explains the denied permission using the fake_sound text. The OK button only closes the
     * dialog.
     */
    private fun showdialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Permission Required")
        builder.setMessage(R.string.fake_sound).setPositiveButton(R.string.ok)
        { dialog, _ ->  dialog.dismiss() }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * Schedules the call. It requires exact-alarm access, stores a database row keyed by the
     * running call counter, adds the call to AppData.mCallArrayList and sets an exact alarm that
     * fires AlarmReceiver at scheduleTime.
     */
    private fun setNotification() {

        // The stored counter becomes the id of this call. It is also the PendingIntent request
        // code, so every scheduled call gets its own broadcast.
        var call_count = pref.getInt("pref_call_count",0)
        var pref_device_pos = pref.getInt("pref_device_pos",0)

        val mIntent = Intent(activity, AlarmReceiver::class.java)
        val bundle = Bundle()
        // The alarm broadcast carries only the call id and the device position.
        bundle.putInt("call_id", call_count)
        bundle.putInt("pref_device_pos",pref.getInt("pref_device_pos",0))
        mIntent.putExtras(bundle)

        // Converts the photo to the same text form that saveData stores.
        val imageUri = uri?.toString() ?: "no_photo"

        Log.d("DB1","photo "+uri+"audio "+audioPath+"device pos "+pref.getInt("pref_device_pos",0)+" date is "+ scheduleDate+"audio "+audioPath)


        // If exact alarms are not allowed, no row, list entry or alarm is created. On S and later,
        // the user is sent to the permission dialog instead.
        if(!canScheduleAlarms())
        {
            Log.d("canScheduleAlarms","false")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

               showReminderDialog()

            }
        }
        else
        {
            Log.d("canScheduleAlarms","true")

            // Writes the call with the current form values. The check below treats a return value
            // of -1 as a failed insert.
            val rowId =  db.saveData(call_count,
                binding.LtEdit.layout2.tfName.text.toString(),
                binding.LtEdit.layout2.tfPhoneNumbers.text.toString(),
                scheduleDate,pref_device_pos,
                imageUri,
                audioPath)


            // A failed insert stops here, so no alarm fires for a call that is missing from the
            // database.
            if(rowId!=-1L) // row was saved
            {
                val call = CallDetails(
                    id = call_count,
                    name = binding. LtEdit.layout2.tfName.text.toString(),
                    number = binding. LtEdit.layout2.tfPhoneNumbers.text.toString(),
                    date = scheduleDate,
                    device = pref_device_pos,
                    image = imageUri,
                    audioPath = audioPath
                )

                // The in-memory list gets the same values as the stored row.
                AppData.mCallArrayList.add(call)

                // creating Pending intent to broadcast function of the alarm i.e onReceive
                val pIntent = PendingIntent.getBroadcast(activity, call_count, mIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                // creating Alarm Manager
                val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock scheduleTime
                // and wakes the device, even in idle mode. Because the request code is the call
                // counter and FLAG_UPDATE_CURRENT is set, a second call gets its own PendingIntent
                // instead of replacing the first.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    scheduleTime, pIntent
                )

                // Adding 1 to the call count so that the next call does not collide with previous notification
                // For Eg, 1st notification will start at [0] and 2nd at [1]
                call_count++
                resetCallDetails(call_count)
            }
        }
    }

    // This function is called to update the call count value in preference file
    // Display a toast to inform the user
    // Show Sponsored Ads
    private fun resetCallDetails(call_count: Int) {
        // Remaining seconds shown to the user. Integer division truncates: a schedule 90,500 ms
        // away shows 90. A time already past shows 2.
        var seconds: Long = 3
        val editor = pref.edit()

        // Saving the incremented count means the next call uses a new id and a new PendingIntent
        // request code.
        editor.putInt("pref_call_count", call_count)
        editor.apply() // updating call count after setting notification

        // Negative when scheduleTime is already behind the clock, for example a past time from the
        // picker or the three-second default after a slow tap.
        val diffTime = scheduleTime - System.currentTimeMillis()
        Log.d("AlarmReceiver"," call count is $call_count")

        if(diffTime>=0)
        {
            Log.d("Time2"," $diffTime")
            seconds = diffTime/1000
            Toast.makeText(activity,"Call Starts in $seconds Seconds", Toast.LENGTH_SHORT).show()
        }
        else
        {
            seconds = 2
            Toast.makeText(activity,"Call Starts in $seconds Seconds", Toast.LENGTH_SHORT).show()
        }

        // resetting time
        editor.putString("pref_schedule_text", "now")
        editor.apply()
        // Resets the schedule to "Now" and a time three seconds ahead, so the next call starts
        // from the default.
        tvTimeSet.text = "Now"
        scheduleTime = System.currentTimeMillis() + 1000 * 3
        scheduleDate = setDate(scheduleTime)

      // Only the views are reset. uri keeps its value, so the next call reuses the photo unless it
      // is removed.
      if(uri==null)
        {
            binding.LtEdit.ivDefaultImage.visibility = View.VISIBLE
            binding.LtEdit.ivContactImage.visibility = View.INVISIBLE
            binding.LtEdit.ivRemoveImage.visibility = View.GONE
        }
        // The seconds value decides whether showAdDialog may show the interstitial.
        showAdDialog(seconds)
    }

    /**
     * Shown when exact alarms are not allowed. Grant Now opens the exact-alarm settings screen.
     */
    fun showReminderDialog() {
        AlertDialog.Builder(mContext)
            .setTitle("Permission Required")
            .setMessage("Fake Call App requires permission to schedule calls \n\nPlease grant the permissions in  following settings screen")
            .setPositiveButton("Grant Now") { dialog, _ ->
                launchReminderPermission()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * ACTION_REQUEST_SCHEDULE_EXACT_ALARM with a "package:" URI opens that setting for this app
     * only.
     */
    fun launchReminderPermission() {
        var packageUri = Uri.parse("package:" + mContext!!.packageName)
        startActivityForResult( Intent( Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, packageUri)
            ,ACTIVITY_ALARM_PERMISSION)
    }

    /**
     * Before Android S there is no exact-alarm permission, so the result stays true. From S on,
     * AlarmManager.canScheduleExactAlarms answers.
     */
    private fun canScheduleAlarms(): Boolean {
        var alarmManager: AlarmManager
        var canScheduleAlarms = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d("canScheduleAlarms","version greater than S")

            alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            canScheduleAlarms = alarmManager.canScheduleExactAlarms()
        }
        else
        {
            Log.d("canScheduleAlarms","version lower than S")

        }
        return canScheduleAlarms
    }


    /**
     * Confirms the schedule in a dialog that cannot be dismissed with back. Its OK button shows
     * the interstitial only when the call is more than 60 seconds away and an ad is loaded.
     * Example: 45 seconds just closes the dialog, while 90 seconds shows a ready ad.
     */
    private fun showAdDialog(time: Long) {
        val builder = AlertDialog.Builder(aContext)
        builder.setMessage("Call Scheduled. Starts in $time Seconds")
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                // only show the interstitial when the call is more than a minute away
                if (time > 60) {
                    // maxinterstitialAd stays null when initMaxInterstitial skipped loading within
                    // the hour, so the null check is needed as well as the readiness check.
                    if (maxinterstitialAd != null && maxinterstitialAd!!.isReady()) {
                        maxinterstitialAd?.showAd()
                    }
                }

                dialog.dismiss()
            }

        val alert = builder.create()
        alert.show()
    }


    /**
     * The chosen path and name return under REQUEST_AUDIO.
     */
    private fun launchAudioActivity() {
        startActivityForResult(Intent(activity, AudioActivity::class.java), REQUEST_AUDIO) // launching Audio List Activity

    }

    // function to read user Contact once the permission is granted
    private fun selectContact() {
        // ACTION_PICK on the contacts URI returns the URI of a single contact.
        val pickContact = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )

        // If no installed app handles the pick intent, the exception is caught and a toast appears
        // instead of a crash.
        try {
            startActivityForResult(pickContact, PICK_CONTACT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No app found to pick a contact", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles results from each picker, keyed by request code. Only the contact and gallery
     * branches check for RESULT_OK. The time, audio and device branches act on any result that
     * carries data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Fills name, number and photo from the picked contact. When data is null, both fields are
        // cleared.
        if (requestCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                var id = ""
                var name = ""
                var num: String? = ""
                var personUri: Uri? = null

                if(data!=null) {

                    val contactUri: Uri? = data.data
                    // The returned contact URI is queried for its first row to read its id and
                    // display name.
                    val cursor = activity?.contentResolver?.query(contactUri!!, null, null, null, null)
                    var idIndex = -1
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {

                            // The id and name are read only when the needed columns exist. A
                            // missing column leaves an empty string, and a null display name
                            // becomes "Unknown".
                            idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                            val hasNumberIndex =
                                cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                            val nameIndex =
                                cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

                            name = if (hasNumberIndex != -1 && nameIndex != -1) {
                                cursor.getString(nameIndex) ?: "Unknown"
                            } else {
                                ""
                            }

                            id = if (hasNumberIndex != -1 && idIndex != -1) {
                                cursor.getString(idIndex)
                            } else {
                                ""
                            }
                        }

                        cursor.close()
                    }

                    // The phone table is queried by contact id and the first number is used. A
                    // contact with no number rows gives an empty number.
                    num = if((idIndex != -1)&&(id!="")) {

                        val phoneCursor = activity?.contentResolver?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id),
                            null
                        )

                        val number = if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            val numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            if (numberIndex != -1) {
                                phoneCursor.getString(numberIndex)
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                        phoneCursor?.close()
                        number
                    }
                    else
                    {
                        ""
                    }

                    // Looks for a photo row of this contact. If one exists, the contact's photo
                    // sub-URI is built.
                    if ((idIndex != -1) && (id != "")) {
                        val photoCursor = activity?.contentResolver?.query(
                            ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.Data.CONTACT_ID + "=? AND "
                                    + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                            arrayOf(id),null
                        )
                        if (photoCursor != null && photoCursor.moveToFirst())
                        {
                            personUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.toLong())
                            uri = Uri.withAppendedPath(personUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                        }

                        photoCursor?.close()
                    }
                }
                else
                {
                    name = ""
                    num = ""

                }

                // getPhotoUri makes the final choice of photo. It returns null when the contact
                // has no photo row or the lookup throws, and a null result brings back the
                // placeholder image.
                uri = getPhotoUri(id)

                binding.LtEdit.layout2.tfName.setText(name)
                binding.LtEdit.layout2.tfPhoneNumbers.setText(num)

                Log.d("URI","uri $personUri")

                // A non-null URI shows the contact image and the remove button. A null URI hides
                // both.
                if(uri!=null) // Not null then set image on ivContactImage
                {
                    binding.LtEdit.ivDefaultImage.visibility = View.INVISIBLE
                    binding.LtEdit.ivContactImage.visibility = View.VISIBLE
                    binding.LtEdit.ivRemoveImage.visibility = View.VISIBLE

                    Glide.with(context!!).load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.LtEdit.ivContactImage)
                }
                else // if null remove image
                {
                    binding.LtEdit.ivContactImage.visibility = View.INVISIBLE
                    binding.LtEdit.ivRemoveImage.visibility = View.INVISIBLE
                    binding.LtEdit.ivDefaultImage.visibility = View.VISIBLE
                }
            }
        }
        else if (requestCode == REQUEST_DATE_SET) // schedule chosen in set time activity
        {
            // The time picker returns the formatted date, the time in milliseconds and a label. If
            // the millisecond extra is missing, 3000 is used.
            if(data!=null) {// if data not null set schedule date
                scheduleDate = data.getStringExtra("date_set")!!
                scheduleTime = data.getLongExtra("date_set_m", 1000 * 3)
                scheduleText = data.getStringExtra("date_set_text")!!
                tvTimeSet.text = scheduleText
            }
        }
        else if (requestCode == REQUEST_AUDIO)
        {

            if(data!=null)
            {
                // Both extras must be non-empty. Otherwise the earlier audio choice stays, and
                // only a warning is logged.
                val audioPathSelected = data.getStringExtra("audio")
                val audioNameSelected = data.getStringExtra("name")

                if (!audioPathSelected.isNullOrEmpty() && !audioNameSelected.isNullOrEmpty()) {
                    audioPath = audioPathSelected
                    audioName = audioNameSelected
                    tvAudioName.text = audioName
                } else {
                    Log.w("FragmentCall", "Missing audio extras in result intent")
                }
            }else {
                Log.w("FragmentCall", "Audio selection canceled or data is null")
            }
    }
        else if (requestCode == REQUEST_DEVICE)   // select device fragment
        {
            // Only the label is updated here. The device position that setNotification sends comes
            // from preferences.
            if(data!=null)
            tvSelectedDevice.text = data.getStringExtra("device_name")
        }
        else if (requestCode == RESULT_LOAD_IMG) // image picked from gallery
        {
            // A picked image replaces uri. If the result carries no URI, the placeholder is shown
            // again.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uri = data.data
                    if (uri != null) {
                        binding.LtEdit.ivDefaultImage.visibility = View.INVISIBLE
                        binding.LtEdit.ivContactImage.visibility = View.VISIBLE
                        binding.LtEdit.ivRemoveImage.visibility = View.VISIBLE
                        Glide.with(context!!).load(uri).thumbnail(0.6f)
                        .error(R.drawable.ic_add_contact)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.LtEdit.ivContactImage)
                    }
                    else
                    {
                        binding.LtEdit.ivContactImage.visibility = View.INVISIBLE
                        binding.LtEdit.ivRemoveImage.visibility = View.INVISIBLE
                        binding.LtEdit.ivDefaultImage.visibility = View.VISIBLE
                    }

                }
            }
        }
    }


/**
 * Builds a contact's photo URI only if the Data table holds a photo row for that contact id. It
 * returns null when there is no row, no cursor, or an exception.
 */
@SuppressLint("SuspiciousIndentation")
private fun getPhotoUri(id: String): Uri? {
    try {
        val cur: Cursor? = requireActivity().contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.CONTACT_ID
                    + "=? AND "
                    + ContactsContract.Data.MIMETYPE + "='"
                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", arrayOf(id), null
        )
        // moveToFirst returning false means the query found no photo row.
        if (cur != null) {
            if (!cur.moveToFirst()) {
                return null // no photo
            }
        } else return null // error in cursor process
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    // Builds the contact URI from the numeric id, then appends the photo directory segment.
    val person:Uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.toLong())
    return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
}


    /**
     * Formats epoch milliseconds with the "HH:mm:ss MM/dd/yyyy" pattern in the default locale and
     * time zone.
     */
    private fun setDate(dateTime: Long): String {
        val format = SimpleDateFormat("HH:mm:ss MM/dd/yyyy")
        return format.format(Date(dateTime))
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request and
     * returns false, and the caller relies on onRequestPermissionsResult to finish the action. A
     * detached fragment, with a null activity, returns false without asking.
     */
    private fun requestPerm(permission: String, request: Int): Boolean {
        hasPermission = false

        val currentActivity = activity
        // Checks against the current host activity. A null host counts as not granted.
        if (currentActivity != null && ActivityCompat.checkSelfPermission(currentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true
        }
        else
        {

            // The fragment's own requestPermissions call sends the answer back to this fragment's
            // onRequestPermissionsResult.
            if (getActivity() != null) {
                requestPermissions(arrayOf(permission), request)
            }
        }

    // Mirrors the companion flag, which was reset to false at the start of the call.
    return hasPermission
    }

    private fun requestPermission(permission: String, requestCode: Int) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(aContext!!, permission)) {
            AlertDialog.Builder(mContext)
                .setTitle("Permission Required")
                .setMessage("This permission is required for the app to function properly.")
                .setPositiveButton("OK") { _, _ ->
                    ActivityCompat.requestPermissions(aContext!!, arrayOf(permission), requestCode)
                }
                .setNegativeButton("Cancel") { _, _ ->
                    Toast.makeText(aContext!!, "App functionality may be limited without this permission.", Toast.LENGTH_LONG).show()
                }
                .show()
        } else {
            ActivityCompat.requestPermissions(aContext!!, arrayOf(permission), requestCode)
        }
    }

    /**
     * Opens this app's system details page, where the user can grant a permission after repeated
     * denials.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mContext?.packageName, null)
        startActivity(intent)
    }


    /**
     * Resumes or explains each permission request. Only the first entry of the arrays is checked.
     * An empty grant array, which means the request was interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A granted contacts permission goes straight to the contact picker.
        if (requestCode == REQUEST_CONTACT) {
            if(grantResults.isEmpty())
                return
            if (permissions[0] == Manifest.permission.READ_CONTACTS
            ) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true
                    selectContact()
                }
            }
        }
        else if (requestCode == REQUEST_NOTIFY) // request Notification Permission
        {
            if(grantResults.isEmpty())
                return
            hasPermission = true
            if (permissions[0] == Manifest.permission.POST_NOTIFICATIONS) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant")
                    // Scheduling resumes only when the request came from the call button. The
                    // request made at view creation leaves callSelected false.
                    if (callSelected)
                    {
                        saveData()
                    }

                } else {
                    // The second denial during a call attempt opens the settings dialog. An
                    // earlier denial shows the rationale only when the system says one should be
                    // shown.
                    denialCountNotification++
                    if (callSelected)
                    {
                        if (denialCountNotification >= MAX_DENIALS) {
                            val notifyPerm = resources.getString(R.string.notify_perm)
                            showSettingsDialog(notifyPerm)
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(aContext!!, Manifest.permission.POST_NOTIFICATIONS)) {
                                showdialog()
                            }
                        }
                    }
                }
            }
        }
        else if (requestCode == REQUEST_STORAGE) // request Storage Permission
        {
            if(grantResults.isEmpty())
                return
            // Which string arrives depends on the API level, as chosen for readAudioPermission.
            // This branch handles READ_EXTERNAL_STORAGE and resumes the action that the flags
            // record, in flag order.
            if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE
            ) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // user has granted the read storage permission
                    hasPermission = true
                    if(audioSelected) {
                        launchAudioActivity()
                    }
                    else if(settingsSelected)
                    {
                        startActivity(Intent(activity, SettingsActivity::class.java))
                    }
                    else if(imageSelected)
                    {
                        pickFromGallery()
                    }
                    else if(callSelected)
                    {
                        saveData()
                    }
                } else {
                    // Once two denials are counted, the user is directed to app settings.
                    denialCountStorage++
                    if (denialCountStorage >= MAX_DENIALS) {
                        var storePerm = resources.getString(R.string.storage_perm)
                        showSettingsDialog(storePerm)
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(aContext!!, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showdialog()
                        }
                    }
                }
            }
            else if (permissions[0] == Manifest.permission.READ_MEDIA_AUDIO
            ) {
                // The media-audio branch resumes audio, settings or call, in that flag order.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // user has granted the read audio permission
                    hasPermission = true
                    if(audioSelected) {
                        launchAudioActivity()
                    }
                    else if(settingsSelected)
                    {
                        startActivity(Intent(activity, SettingsActivity::class.java))
                    }
                    else if(callSelected)
                    {
                        saveData()
                    }

                }
                else
                {
                    // This branch compares with > rather than >=, so with MAX_DENIALS at 2 the
                    // settings dialog first appears on the third counted denial.
                    denialCountStorage++
                    if (denialCountStorage > MAX_DENIALS) {
                        val storePerm = resources.getString(R.string.storage_perm)
                        showSettingsDialog(storePerm)
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(aContext!!, Manifest.permission.READ_MEDIA_AUDIO)) {
                            showdialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the permission text passed in. The Settings button opens this app's details page.
     */
    private fun showSettingsDialog(permission: String) {
        AlertDialog.Builder(mContext)
            .setTitle("Permission Required")
            .setMessage(permission)
            .setPositiveButton("Settings") { dialog, _ ->
                openAppSettings()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

private fun showdialogNotificationPerm() {
    val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
    builder.setMessage(R.string.notification).setPositiveButton(R.string.ok)
    { dialog: DialogInterface, _: Int ->
        requestPerm(Manifest.permission.POST_NOTIFICATIONS, REQUEST_NOTIFY)
        dialog.dismiss()
    }
    val alert: AlertDialog = builder.create()
    alert.show()
}

}
