/*
 * Lists the help menu options, pairing each with a label string and an icon drawable.
 */
package com.dalnezo.app.model

import com.dalnezo.app.R

/**
 * Both properties are var, so assigning one changes that shared enum constant for every user.
 */
enum class HelpType(var optionNameRes: Int, var drawableRes: Int) {
    UserGuide(R.string.menu_title_user_guide, R.drawable.ic_guide),
    FAQ(R.string.menu_title_FAQ, R.drawable.ic_faq),
    ReportProblem(R.string.menu_title_report_problem, R.drawable.ic_report_problem),
    ContactUs(R.string.menu_title_chat_with_us, R.drawable.ic_chat)
}
