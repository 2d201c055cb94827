/*
 * Keeps a ViewPager in step with a TabLayout by moving the pager to each newly selected tab's
 * position; unselect and reselect are ignored.
 */
package com.ralsanix.fake.call.Activity

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val viewPager: ViewPager?) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Switch to selected tab in `viewPager`
        viewPager!!.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
