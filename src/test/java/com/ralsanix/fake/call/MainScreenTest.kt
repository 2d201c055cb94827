/*
 * Covers MainActivity's menu, its exit prompt, the handling of remote title data fetched at
 * start-up, and how ad failures and unreadable fetch answers are dealt with. started drains the
 * shadow's queue of started activities, skipping the permission request, and dialogs names every
 * dialog shown so far. startAndFetch serves the given title data through App.playFab, starts the
 * app, and polls until lastfetch_info is stored. Most fetched settings take effect only on the
 * next App.main, which is why several tests start the app twice.
 */
package com.ralsanix.fake.call

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.MaxError
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** Activities started since the last call, less the Call tab's permission request. */
    private fun started(): List<Intent> = generateSequence { shadowOf(App.context).nextStartedActivity }.toList()
        .filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /** Titles of the dialogs shown so far; the cross-promotion has none and shows its image. */
    private fun dialogs(): List<String> = ShadowDialog.getShownDialogs().map {
        // A dialog that contains ivCrossPromo counts as "promo"; any other uses the AppCompat
        // alert title, or "untitled" when it has none.
        if (it.findViewById<TextView>(R.id.ivCrossPromo) != null) "promo"
        else it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ?: "untitled"
    }

    /** Starts the app and waits (bounded) until the answer of the PlayFab stand-in is handled. */
    private fun startAndFetch(titleData: Map<String, String>): MainActivity {
        App.playFab(titleData)
        val main = App.main()
        // Polls at most 200 × 50 ms = 10 s, idling each time so the fetch callbacks posted to the
        // main thread can run.
        for (i in 0 until 200) {
            if (App.pref.contains("lastfetch_info")) break
            Thread.sleep(50)
            App.idle()
        }
        assertTrue("no answer from the PlayFab stand-in", App.pref.contains("lastfetch_info"))
        return main
    }

    /**
     * Builds the redirect config with targetapp set to "none" and the three given values.
     */
    private fun redirect(suspended: Boolean, forceupdate: Boolean, versioncode: Int) =
        """{"targetapp":"none","suspended":$suspended,"forceupdate":$forceupdate,"versioncode":$versioncode}"""

    @Test
    fun menuItemsFireTheirIntents() {
        val main = App.main()
        // adsAllowed must be true right after start, even though no ad was filled.
        assertTrue(App.context.adsAllowed) // consent given, ads asked for, none filled
        // Starting the app must launch nothing but the permission request, which started filters
        // out.
        assertEquals(listOf<Intent>(), started())
        assertFalse(main.isFinishing)

        // Each menu item starts exactly one activity, which started drains before the next item is
        // clicked.
        shadowOf(main).clickMenuItem(R.id.action_rate)
        assertEquals("market://details?id=com.ralsanix.fake.call", started().single().dataString)
        shadowOf(main).clickMenuItem(R.id.action_share)
        val chooser = started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the app's store path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.ralsanix.fake.call"))
        shadowOf(main).clickMenuItem(R.id.action_privacy_policy)
        val policy = started().single()
        assertEquals(listOf(Intent.ACTION_VIEW, "https://policy.example/privacy-policy.html"), listOf(policy.action, policy.dataString))
    }

    @Test
    fun backAsksToExitAndOnlyYesFinishes() {
        val main = App.main()
        main.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.exit), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button dismisses the prompt and leaves the activity running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        App.idle()
        assertFalse(ask.isShowing || main.isFinishing)

        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun fetchStoresAdLimitsAndTheNextStartShowsPromoAndUpdate() {
        // Every limit has a distinct value, so a limit stored under the wrong key shows up in the
        // comparison.
        val limits = JSONObject(mapOf("banner_day_limit" to 3, "admob_click_day_limit" to 1, "fb_banner_day_limit" to 4,
            "banner_click_time" to 1000, "fb_banner_click_time" to 2000, "inter_day_limit" to 5, "inter_click_time" to 3000,
            "fb_inter_click_time" to 4000, "inter_show_time" to 5000, "fb_inter_show_time" to 6000))
        startAndFetch(mapOf("adlimit" to limits.toString(), "appredirectconfig" to redirect(false, true, 68),
            "crosspromo" to """{"showad":true,"frequency":1,"picurl":"http://127.0.0.1:9/none.png","title":"App",
                "package":"com.example.app","androidappurl":"market://details?id=com.example.app"}"""))
        // Each key of limits is read back from the preferences and rebuilt as JSON; equal strings
        // mean every limit was stored under its own key, with the same value and numeric type.
        assertEquals(limits.toString(), JSONObject(limits.keys().asSequence().associateWith { App.pref.all[it] }).toString())
        // The first start shows no dialog, because the fetched config is used only from the next
        // start.
        assertEquals(listOf<String>(), dialogs())

        val next = App.main() // second launch: the in-app review is asked for after 1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        App.idle()
        // The promo appears first, then the update dialog that forceupdate asks for.
        assertEquals(listOf("promo", next.getString(R.string.update_title)), dialogs())
        // Neither dialog starts an activity by itself.
        assertEquals(listOf<Intent>(), started())
        assertFalse(next.isFinishing)
    }

    @Test
    fun suspendedAppShowsTheSuspendDialogThatCloses() {
        // With suspended true, the next start shows only the suspend dialog.
        startAndFetch(mapOf("appredirectconfig" to redirect(true, true, 68)))
        val next = App.main()
        assertEquals(listOf(next.getString(R.string.suspend_title)), dialogs())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Its negative button finishes the activity.
        App.idle()
        assertTrue(next.isFinishing)
    }

    @Test
    fun titleDataTheCodeCannotReadLeavesTheAppAsItWas() {
        // adlimit lacks most keys, the redirect config is not JSON, and the promo lacks its
        // fields, so none of them is stored.
        startAndFetch(mapOf("adlimit" to """{"banner_day_limit":3}""", "appredirectconfig" to "suspended",
            "crosspromo" to """{"showad":true}"""))
        assertEquals(listOf<String>(), App.pref.all.keys.filter {
            it in listOf("banner_day_limit", "suspended", "forceupdate", "version", "showad", "frequency")
        })
        val next = App.main()
        // With nothing stored, the next start shows no dialog and keeps running.
        assertEquals(listOf<String>(), dialogs())
        assertFalse(next.isFinishing)
    }

    @Test
    fun aBannerThatFailsUnderTheAdMobLimitsIsNotAskedForAgainAndAgain() {
        val main = App.main()
        App.pref.edit().putLong("banner_admob_click_time", System.currentTimeMillis()).commit() // AdMob clicked: MAX's turn
        // The failure is handed straight to MainActivity's MAX listener, with an error whose
        // message is "No fill".
        main.onAdLoadFailed("banner", MaxError { "No fill" })
        // Running five main-looper tasks leaves room for retries; a single MaxBanner log shows
        // that the failed banner was not asked for again each time.
        repeat(5) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(1, ShadowLog.getLogsForTag("MaxBanner").size)
    }

    @Test
    fun anAnswerThatIsNotJsonIsFetchedAgainAtTheNextStart() {
        val asked = AtomicInteger()
        // Port 0 lets the system pick a free port; the handler answers every request with status
        // 200 and an HTML body, and counts the request.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("<html>busy</html>".toByteArray()) }; asked.incrementAndGet() }
        server.start()
        // The fetch is pointed at the local server through playfab_url.
        App.pref.edit().putString("playfab_url", "http://127.0.0.1:${server.address.port}/").commit()
        // Each start waits 40 × 50 ms = 2 s; the count must equal the start number, so an answer
        // that is not JSON is neither stored nor counted as fetched.
        for (start in 1..2) {
            App.main()
            for (i in 0 until 40) { Thread.sleep(50); App.idle() }
            assertEquals(start, asked.get())
        }
        server.stop(0)
    }
}
