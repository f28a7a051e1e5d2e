/*
 * Turns a list of GuideModel entries into ViewPager2 guide pages, one per model.
 */
package com.dalnezo.app.components.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalnezo.app.components.fragment.GuideFragment
import com.dalnezo.app.model.GuideModel

class GuideFragmentStateAdapter(fragmentActivity: FragmentActivity, var models: List<GuideModel>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // A new GuideFragment is built for each page from the model at that position.
        return GuideFragment.newInstance(models[position])
    }

    override fun getItemCount() = models.size
}
