/*
 * Gives ViewPager2 one VideoFragment per entry in the view model's video list, handing each
 * fragment the shared view model and its video under the "video" argument key.
 */
package com.zenvetia.bbs.tiktok

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenvetia.core.utils.ListUtils

class TikTokAdapter(fragmentActivity: FragmentActivity, private var vmodel: TikTokViewModel) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        var video = vmodel.videos[position]
        var fragment = VideoFragment()
        fragment.viewModel = vmodel
        var bundle = Bundle()
        bundle.putParcelable("video", video)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Uses the same list that createFragment indexes.
     */
    override fun getItemCount() = ListUtils.size(vmodel.videos)

}
