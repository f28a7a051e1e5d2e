/*
 * Shows the server's notification list and lets the user enter a multi-select mode to mark chosen
 * notifications read or delete them. loadView attaches the adapter to the recycler view, and
 * loadData fetches the list and passes it to the adapter. The toolbar "more" item either opens a
 * popup (start selecting, open settings) or, while selecting, leaves selection mode.
 * selectionStateSwitch owns the adapter's selection state and the bottom bar; its buttons send a
 * request, then exit selection mode and reload the list.
 */
package com.dalnezo.app.components

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.NotificationAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.settings.SettingActivity
import com.dalnezo.app.databinding.ActivityNotificationsBinding
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.RequestHelper
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch

class NotificationsActivity : BaseBindingActivity<ActivityNotificationsBinding>(){

    val viewModel by lazy {
        ViewModelProvider(this)[NotificationsViewModel::class.java]
    }


    var adapter: NotificationAdapter? = null


    override fun loadView() {
        setToolbarTitle(R.string.menu_title_notification)
        adapter = NotificationAdapter().apply {
            emptyTipView = binding.EmptyTipView
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(App.context)
            addItemDecoration(DividerItemDecoration(App.context, DividerItemDecoration.VERTICAL))
            // The qualifier is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property, not the activity's field.
            adapter = this@NotificationsActivity.adapter
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            // Every call of loadData sends this same request with arguments 0 and 10; it runs
            // again after each read or delete.
            RequestHelper.requestResponse({Api.get().getNotificationList(0,10)}).collect {
                when(it){
                    is RequestResult.Error -> {
                        ToastUtils.showLong(it.errorMsg)
                    }
                    is RequestResult.Success -> {
                        // A missing data wrapper or list passes null through to the adapter.
                        adapter?.setList(it.data.data?.list)

                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_more, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_more -> {
                // While multi-select is on, the same toolbar item acts as the exit button instead
                // of opening the popup.
                if(adapter?.isMultiSelectState == true){
                    selectionStateSwitch(false,item)
                }else{
                    // The popup is anchored to the toolbar's view for this item, looked up by its
                    // id.
                    val menuItemView: View = findViewById(R.id.action_more)
                    showPopupMenu(menuItemView,item)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showPopupMenu(view: View,item:MenuItem) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.popup_menu)

        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.menu_item_first -> {
                    // The toolbar item is passed along so selectionStateSwitch can swap its icon.
                    selectionStateSwitch(true,item)
                    true
                }
                R.id.menu_item_second -> {
                    startActivity(Intent(this,SettingActivity::class.java))
                    true
                }
                else -> false
            }
        }

        popupMenu.show()
    }

    private fun selectionStateSwitch(isMultiState:Boolean,item:MenuItem){
        adapter?.isMultiSelectState = isMultiState
        // Every row is rebound so its look matches the new selection mode.
        adapter?.notifyDataSetChanged()
        if(isMultiState){
            item.setIcon(R.drawable.ic_checkbox_checked)
            // Each entry into selection mode starts with a fresh, empty selection.
            adapter?.selectedNotiModelArray = arrayListOf()
            binding.bottomNavigationView.visibility = View.VISIBLE
            // Listeners are set again on each entry so they capture the current toolbar item.
            binding.readBtn.setOnClickListener {
                DialogUtil.showLoading()
                request_readNotiMsg {
                    DialogUtil.dismissLoading()
                    // Leaving selection mode clears the selection and hides the bar before the
                    // list is reloaded.
                    selectionStateSwitch(false,item)
                    loadData()
                }
            }
            binding.deleteBtn.setOnClickListener {
                DialogUtil.showLoading()
                request_deleteNotiMsg {
                    DialogUtil.dismissLoading()
                    selectionStateSwitch(false,item)
                    loadData()
                }
            }
        }else{
            // The selection is emptied and then set to null, so later reads of it see null, not
            // stale ids.
            adapter?.selectedNotiModelArray?.clear()
            adapter?.selectedNotiModelArray = null
            item.setIcon(R.drawable.menu_setting)
            // INVISIBLE hides the bar but keeps its layout space.
            binding.bottomNavigationView.visibility = View.INVISIBLE
        }

    }


    private fun request_deleteNotiMsg(completed: ()->Unit){
        // Ids are taken when the button is pressed, and null ids are skipped; with no adapter or
        // selection the request still goes out with an empty array.
        val arr = adapter?.selectedNotiModelArray?.mapNotNull { it.id }?.toTypedArray()?: arrayOf()
        lifecycleScope.launch {
            RequestHelper.requestResponse({Api.get().deleteNotificationSelected(arr)}).collect {
                when(it) {
                    is RequestResult.Error -> {
                        ToastUtils.showLong(it.errorMsg)
                        // completed runs on error too, so the loading dialog is always dismissed
                        // and selection mode always ends.
                        completed()
                    }
                    is RequestResult.Success -> {
                        completed()
                    }
                }
            }
        }
    }

    private fun request_readNotiMsg(completed: ()->Unit){
        // Built the same way as the delete request's ids, but sent to the read endpoint.
        val arr = adapter?.selectedNotiModelArray?.mapNotNull { it.id }?.toTypedArray()?: arrayOf()
        lifecycleScope.launch {
            RequestHelper.requestResponse({Api.get().readNotificationSelected(arr)}).collect {
                when(it) {
                    is RequestResult.Error -> {
                        ToastUtils.showLong(it.errorMsg)
                        completed()
                    }
                    is RequestResult.Success -> {
                        completed()
                    }
                }
            }
        }
    }



}
