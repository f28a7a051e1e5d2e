/*
 * Runs a two-page station list with a search field in the toolbar. A search runs only on the page
 * currently shown. The submitted text is kept in keyword and passed to each page when it becomes
 * selected, so a search carries across tab switches. The intent extra LIST_TYPE picks the page
 * shown first, and tab titles come from getTitle, so fragment order, tab titles and the page
 * mapping in loadData must stay in step.
 */
package com.dalnezo.app.components.station

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringDef
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.CommonFragmentStateAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.fragment.StationListFragment
import com.dalnezo.app.databinding.ActivityStationListBinding
import com.dalnezo.app.utils.TouchUtils
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.annotation.AnnotationRetention

class StationListActivity : BaseBindingActivity<ActivityStationListBinding>() {

  /**
   * Source-only string constraint, so lint can check that callers of getIntent pass LIST_TYPE_RENT
   * or LIST_TYPE_RETURN; it has no effect at runtime.
   */
  @Retention(AnnotationRetention.SOURCE)
  @StringDef(LIST_TYPE_RENT, LIST_TYPE_RETURN)
  annotation class ListType

  /**
   * Both pages are created when the activity is constructed. Index 0 is the "borrow" page and
   * index 1 is the "back" page, which matches getTitle and loadData.
   */
  val fragmentList: List<StationListFragment> = listOf(
    StationListFragment.newInstance("borrow"),
    StationListFragment.newInstance("back")
  )

  lateinit var editText: EditText

  /**
   * Last submitted search text; it stays empty until the first search action.
   */
  var keyword = ""


  override fun loadView() {
    setToolbarTitle("")
    // With attachToRoot true, inflate returns the toolbar itself, so the lookup searches the whole
    // toolbar for the field.
    editText =
      layoutInflater.inflate(R.layout.layout_et_serach, baseBinding.baseToolbar, true)
        .findViewById(R.id.edit_text_search)
    editText.hint = getString(R.string.tv_nearby_shops, "PowerSpot")
    editText.setOnEditorActionListener { v: TextView, actionId: Int, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // The predicate strips leading and trailing spaces and control characters, for example "
        // cafe\t" becomes "cafe".
        keyword = v.text.toString().trim { it <= ' ' }
        // Only the visible page is searched here; the other page receives the keyword later
        // through onPageSelected.
        fragmentList[binding.stationViewPager.currentItem].getStations(keyword)
        KeyboardUtils.hideSoftInput(editText)
        // Returning true consumes the search action; any other IME action returns false and gets
        // default handling.
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }

    binding.stationViewPager.orientation = RecyclerView.HORIZONTAL
    val adapter = CommonFragmentStateAdapter(this)
    adapter.setFragments(fragmentList)
    binding.stationViewPager.adapter = adapter
    binding.stationViewPager.registerOnPageChangeCallback(object :
      ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.d(TAG, "onPageSelected: $position")
        // Runs on every page selection, including the first one, so each page is given the current
        // keyword.
        fragmentList[position].setCurKeyword(keyword)
      }
    })

    TabLayoutMediator(binding.stationTabLayout, binding.stationViewPager)
    { tab, position ->
      tab.text = getTitle(position)
    }.attach()
  }

  private fun getTitle(position: Int): String {
    // Any position other than 0 gets the return title.
    return when (position) {
      0 -> getString(R.string.tab_rent)
      else -> getString(R.string.tab_return)
    }
  }

  override fun loadData() {
    baseBinding.loading.showContent()
    // Null and LIST_TYPE_RENT both open page 0 and LIST_TYPE_RETURN opens page 1; any other string
    // matches no branch, so the pager stays where it is.
    when (intent.getStringExtra(LIST_TYPE)) {
      null -> binding.stationViewPager.setCurrentItem(0, true)
      LIST_TYPE_RETURN -> binding.stationViewPager.setCurrentItem(1, true)
      LIST_TYPE_RENT -> binding.stationViewPager.setCurrentItem(0, true)
    }
  }

  /**
   * 处理有关EditText点击事件，点击EditText之外其他空白界面隐藏软键盘
   *
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocus
      if (v is EditText) {
        // The keyboard is hidden only when the tap lands outside the focused field.
        if (TouchUtils.clickOutsideView(v, ev)) {
          (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
        }
      }
    }
    // The event is always passed on, so the tap still reaches the view it hit.
    return super.dispatchTouchEvent(ev)
  }

  companion object {
    const val LIST_TYPE = "com.dalnezo.station_list_type"
    const val LIST_TYPE_RENT = "com.dalnezo.station_list_type_rent"
    const val LIST_TYPE_RETURN = "com.dalnezo.station_list_type_return"
    const val TAG = "StationListActivity"

    @JvmStatic
    fun getIntent(context: Context, @ListType type: String): Intent {
      val intent = Intent(context, StationListActivity::class.java)
      intent.putExtra(LIST_TYPE, type)
      return intent
    }
  }
}
