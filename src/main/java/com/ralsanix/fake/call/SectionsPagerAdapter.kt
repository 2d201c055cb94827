/*
 * Feeds a ViewPager with a call tab at position 0 and a history tab at position 1, titled from
 * TAB_TITLES, with the page count set by tabCount.
 */
package com.ralsanix.fake.call

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

private val TAB_TITLES = arrayOf(
        R.string.tab_text_1,
        R.string.tab_text_2
)

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager, var tabCount: Int) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FragmentCall()
            1 -> FragmentHistory()
            else -> FragmentCall()
        }
    }

    // TAB_TITLES has two entries, so position must be 0 or 1.
    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return tabCount
    }

    // FragmentCall pages are kept when the data changes, while any other page returns
    // POSITION_NONE and is rebuilt.
    override fun getItemPosition(`object`: Any): Int {
        return if (`object` is FragmentCall) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }

}
