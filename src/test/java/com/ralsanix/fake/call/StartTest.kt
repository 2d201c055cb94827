/*
 * Robolectric with native graphics: App.main() gives the started activity, whose tab titles are
 * checked before its decor view is drawn into a bitmap and saved as a PNG.
 */
package com.ralsanix.fake.call

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: opens the manifest's launcher activity and saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherOpensMainActivityWithItsTabs() {
        val activity = App.main()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Call", "History"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val root = activity.window.decorView
        // The size comes from the laid-out decor view; a view that was never measured would give
        // zero, and createBitmap would throw.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target").mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
