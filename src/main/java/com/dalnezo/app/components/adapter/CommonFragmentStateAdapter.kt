/*
 * Serves a caller-supplied list of fragments as ViewPager2 pages, one page per list entry.
 */
package com.dalnezo.app.components.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonFragmentStateAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    var fragmentList: List<Fragment> = mutableListOf()

    fun setFragments(fragmentList: List<Fragment>) {
        // Only the reference is swapped; nothing here notifies the adapter of the change.
        this.fragmentList = fragmentList
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount() = fragmentList.size


}
