/*
 * Serves the teacher profile's tab pages from two fixed lists matched by index: page i shows
 * fragments[i] under titles[i], and only the page on screen is resumed.
 */
package com.zenvetia.bbs.user.profile.teacher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The teacher profile's tabs: one fragment and one title each.
 */
class TeacherPFileVPagerAdapter(
    private val fragments: List<Fragment>,
    private val titles: Array<String>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles needs an entry for each fragment; a shorter array throws here.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
