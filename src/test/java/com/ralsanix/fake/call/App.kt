package com.ralsanix.fake.call

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import androidx.startup.InitializationProvider
import com.playfab.PlayFabServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings

/** Starts the app as Android would: MyApplication, androidx.startup's provider, then the launcher activity. */
object App {
    /**
     * The application object must be MyApplication, or this cast fails.
     */
    val context: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    val pref: SharedPreferences get() = context.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE)

    /** The remote settings come from a PlayFab stand-in on this machine, with the title data given. */
    fun playFab(titleData: Map<String, String> = emptyMap()): PlayFabServer =
        PlayFabServer(titleData).also { pref.edit().putString("playfab_url", it.url()).commit() }

    fun launch(): ActivityController<out Activity> {
        // A test that set up its own remote settings keeps them; otherwise empty title data is
        // served.
        if (!pref.contains("playfab_url")) playFab()
        // Runs the androidx.startup initializers before any activity, as the manifest provider
        // would. The authority is the package name plus .androidx-startup.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ralsanix.fake.call.androidx-startup")
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Builds whichever activity the launcher intent names, so the test follows a change of
        // launcher.
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup()
        // Runs posted work so the first screen has finished loading before the test acts.
        idle()
        return controller
    }

    fun main(): MainActivity = launch().get() as MainActivity

    /**
     * single() fails if the Call tab is missing or present twice.
     */
    fun callTab(main: MainActivity): FragmentCall = main.supportFragmentManager.fragments.filterIsInstance<FragmentCall>().single()

    /** Fills the Call tab's form and presses Call. */
    fun call(main: MainActivity, name: String, number: String): FragmentCall = callTab(main).apply {
        binding.LtEdit.layout2.tfName.setText(name)
        binding.LtEdit.layout2.tfPhoneNumbers.setText(number)
        binding.btCall.performClick()
        idle()
    }

    /** What a user grants: audio, notifications, contacts, drawing over other apps, exact alarms. */
    fun grantAll() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val alarms: ShadowAlarmManager get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** Delivers the next alarm's broadcast: the intent of the call screen that AlarmReceiver starts. */
    fun ring(): Intent {
        // Fails if no alarm is scheduled. Sending the PendingIntent does what the system does when
        // the alarm fires.
        alarms.nextScheduledAlarm!!.operation!!.send()
        idle()
        return shadowOf(context).nextStartedActivity
    }
}
