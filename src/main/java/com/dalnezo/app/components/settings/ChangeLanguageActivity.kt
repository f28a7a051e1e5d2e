/*
 * Lets the user pick an app language from a list and applies it on confirmation. index holds the
 * position of the ticked entry; loadView seeds it from the model flagged as selected. The list
 * click moves the tick by clearing the old flag, setting the new one and redrawing both rows. The
 * Done button applies the ticked language to the locale, to a common request header and to the app
 * language setting.
 */
package com.dalnezo.app.components.settings

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LanguageUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.LanguageAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityChangeLanguageBinding
import com.dalnezo.app.utils.LanguageUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import java.util.Locale

/**
 *  语言
 */
class ChangeLanguageActivity : BaseBindingActivity<ActivityChangeLanguageBinding>() {


    /**
     * Position of the ticked language; stays 0 when no model is flagged as selected.
     */
    private var index = 0
    /**
     * Loaded once when the activity is created; the click handlers change its isSelected flags in
     * place.
     */
    private  val languageModelList = LanguageUtil.getLanguageModelList()



    override fun loadView() {
        setToolbarTitle(R.string.toolbar_change_language_title)
        binding.btnDone.setOnClickListener {
            if (index > languageModelList.size) {
                return@setOnClickListener
            }
            val selectedLanguage = languageModelList[index]
            selectedLanguage.isSelected = true
            LanguageUtil.setLocale(selectedLanguage.code)
            // Adds a lan header with the language code to the common headers of the shared HTTP
            // client, so later requests carry the new language.
            val headers = HttpHeaders()
            headers.put("lan", selectedLanguage.code)
            OkGo.getInstance().addCommonHeaders(headers)
            // The Locale is built from the language code alone, with an empty country.
            LanguageUtils.applyLanguage(Locale(selectedLanguage.code, ""),false)
        }
        // Must run before any row tap, since the tap handler clears the flag at index.
        for ((i,model) in languageModelList.withIndex()){
            if (model.isSelected) {
                index = i
                break
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_divider_gray)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val adapter = LanguageAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adt, _, position ->
            if (position == index) return@setOnItemClickListener
            languageModelList[index].isSelected = false
            languageModelList[position].isSelected = true

            // Only the two affected rows are redrawn; moving the tick from row 0 to row 2
            // refreshes rows 0 and 2, then index becomes 2.
            adt.notifyItemChanged(index)
            adt.notifyItemChanged(position)
            index = position
        }
        adapter.setList(languageModelList)
    }


}
