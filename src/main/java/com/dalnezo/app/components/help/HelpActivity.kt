/*
 * Builds the support menu. User Guide and Report Problem are included only when their boolean
 * resources are true, while FAQ and Contact Us are always shown. A tapped row is mapped back to
 * its HelpType by position. Each type either opens its screen or opens an email chooser addressed
 * to support.
 */
package com.dalnezo.app.components.help

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.OptionAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityHelpBinding
import com.dalnezo.app.managers.RouteManager
import com.dalnezo.app.model.HelpType

class HelpActivity : BaseBindingActivity<ActivityHelpBinding>() {

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_support_title)

        // The order of additions is both the display order and the lookup used by clicks, so
        // positions match rows.
        val list = arrayListOf<HelpType>()

        val enableUserGuide = resources.getBoolean(R.bool.enable_user_guide)
        if (enableUserGuide) list.add(HelpType.UserGuide)
        list.add(HelpType.FAQ)
        val enableReportProblem = resources.getBoolean(R.bool.enable_report_problem)
        if (enableReportProblem) list.add(HelpType.ReportProblem)
        list.add(HelpType.ContactUs)

        val adapter = OptionAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            when (list[position]) {
                HelpType.UserGuide -> ActivityUtils.startActivity(GuideActivity::class.java)
                HelpType.FAQ -> ActivityUtils.startActivity(SupportActivity::class.java)
                HelpType.ReportProblem -> ActivityUtils.startActivity(ReportProblemActivity::class.java)
                HelpType.ContactUs -> RouteManager.openEmail(this, "support@helpdesk.example", getString(R.string.title_select_email))
                else -> {}
            }
        }

        binding.helpRecyclerview.run {
            layoutManager = LinearLayoutManager(this@HelpActivity)
            // The left side is the RecyclerView's own property; the right side is the local
            // OptionAdapter.
            this.adapter = adapter
        }

        adapter.setList(list)
    }
}
