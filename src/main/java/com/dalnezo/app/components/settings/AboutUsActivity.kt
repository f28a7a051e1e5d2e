/*
 * Shows a list of contact and link entries under a header carrying the app version, and opens the
 * matching page or email chooser when an entry is tapped. loadView builds the item list, attaches
 * a click handler that looks the item up by the position the adapter reports, then sets up the
 * recycler view, inserts the header and finally hands the list to the adapter.
 */
package com.dalnezo.app.components.settings

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.AboutUsAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityAboutUsBinding
import com.dalnezo.app.managers.RouteManager
import com.dalnezo.app.model.AboutUsType
import com.dalnezo.app.utils.BusinessUtil

/**
 *  关于我们
 */
class AboutUsActivity : BaseBindingActivity<ActivityAboutUsBinding>() {

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_about_us_title)
        // The order of these additions sets both the display order and the positions the click
        // handler indexes into.
        val items = ArrayList<AboutUsType>()
        items.add(AboutUsType.WEBSITE)
        items.add(AboutUsType.EMAIL)
        items.add(AboutUsType.INSTAGRAM)

        val adapter = AboutUsAdapter()
        // The handler reads items by position, so items must stay the same list that is later
        // passed to setList.
        adapter.setOnItemClickListener { _, _, position ->
            when(items[position]) {
                AboutUsType.YOUTUBE -> {
                    RouteManager.openUrlInBrowser(this, "https://www.youtube.com/@sampleapp")
                }
                AboutUsType.EMAIL -> {
                    // Passes the support address together with a localized title for the chooser.
                    RouteManager.openEmail(this,"support@sample-app.example",getString(R.string.title_select_email))
                }
                AboutUsType.FACEBOOK -> {
                    RouteManager.openInstagram(this, "sample_app")
                }
                AboutUsType.INSTAGRAM -> {
                    RouteManager.openUrlInBrowser(this, "https://www.instagram.com/sample_app/")
                }
                AboutUsType.WEBSITE -> {
                    RouteManager.openUrlInBrowser(this, "sample-app.example")
                }
                else -> {}
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_divider_gray)
        // The custom divider is applied only when the drawable resolves; otherwise the decoration
        // keeps its default divider.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
        // Inflated with the recycler view as parent but not attached, so it gets list layout
        // params while the adapter takes ownership of it as a header.
        val header: View = layoutInflater.inflate(R.layout.layout_header_about_us, binding.recyclerView, false)
        val tvVersion = header.findViewById<TextView>(R.id.tv_version)
        // For a version name of 1.2.0 the label reads v1.2.0.
        tvVersion.text = String.format("v%s", BusinessUtil.getVersionName())
        adapter.addHeaderView(header)
        // Items are set after the header is added, so the header sits above the three entries.
        adapter.setList(items)
    }
}
