/*
 * Serves one page per category to a ViewPager2 and builds each page as a TinyClassListFragment for
 * that category.
 */
package com.zenvetia.mall.tinyclass

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvetia.core.utils.ListUtils
import java.util.ArrayList

class TinyClassFragmentAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        categorys: ArrayList<TinyClassCategory>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

     /**
      * The list is held by reference, and an empty list gives no pages.
      */
     private var categories: ArrayList<TinyClassCategory> = categorys

    override fun getItemCount(): Int {
        return if (ListUtils.isEmpty(categories)) {
            0
        } else categories.size
    }

    override fun createFragment(position: Int): Fragment {
        // A new fragment is created each time the pager asks for a position.
        val tinyClassCategory: TinyClassCategory = categories[position]
        return TinyClassListFragment.newInstance(tinyClassCategory)
    }
}
