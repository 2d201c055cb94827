/*
 * Moves the ViewPager to the page whose index equals the selected tab's position; unselect and
 * reselect events are ignored.
 */
package com.ralsanix.fake.call

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

/**
 * Listener to help connect ViewPager with TabLayout
 */
class TabSelectedListener(private val viewPager: ViewPager) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
