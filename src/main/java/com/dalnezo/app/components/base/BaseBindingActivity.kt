/*
 * Gives activities a shared shell layout with a loading view and a frame that the subclass's own
 * view binding is inflated into. onCreate sets the shell, forces the child binding and styles the
 * status bar. It then calls loadView, shows content and calls loadData, in that order.
 * retryLoading runs from the loading view's retry action.
 */
package com.dalnezo.app.components.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ActivityBaseViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    val baseBinding: ActivityBaseViewBinding by lazy {
        ActivityBaseViewBinding.inflate(layoutInflater)
    }
    /**
     * Inflated lazily from the VB type argument and attached to baseBinding.frameLayout. It
     * therefore depends on baseBinding and is only created on first access.
     */
    val binding: VB by lazy {
        ViewBindingUtil.inflateWithGeneric(
            this, layoutInflater, baseBinding.frameLayout, true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(baseBinding.root)
        // Reading the lazy binding here inflates the subclass layout into the frame before
        // loadView runs, so loadView can use it.
        binding
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.white))
        BarUtils.setStatusBarLightMode(this, true)
        // On retry the loading state is shown before retryLoading is called.
        baseBinding.loading.setRetryListener {
            baseBinding.loading.showLoading()
            retryLoading()
        }
        loadView()
        baseBinding.loading.showContent()
        loadData()
    }

    abstract fun loadView()
    open fun retryLoading(){}
    open fun loadData() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    open fun setToolbarTitle(@StringRes titleRes : Int){
        setToolbarTitle(getString(titleRes))
    }

    /**
     * Installs base_toolbar as the action bar. With back true it shows ic_back as the up button,
     * and pressing it finishes the activity through onOptionsItemSelected.
     */
    open fun setToolbarTitle(title: String, back: Boolean = true) {
        val toolbar = findViewById<Toolbar>(R.id.base_toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)

       supportActionBar?.let { actionBar ->
                if (back) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }
            }
    }
}
