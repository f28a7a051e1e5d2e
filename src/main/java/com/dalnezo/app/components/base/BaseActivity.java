/*
 * Base screen for activities: it installs a shared shell layout with toolbar, search field and
 * loading layout, inflates the subclass's contentLayout into its frame container, then hands
 * control to the subclass. In onCreate the order is shell setup, loadView, showLoading, then
 * loadData. The loading layout's retry shows the spinner and calls retryLoading. Subclasses report
 * results by switching loadingLayout themselves. Setting a toolbar title also makes the toolbar
 * the action bar, whose home button finishes the activity.
 */
package com.dalnezo.app.components.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.dalnezo.app.R;

import ezy.ui.layout.LoadingLayout;

public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected LoadingLayout loadingLayout;
    protected EditText etSearch;

    /**
     * By default this only shows the content, so a subclass that does not override it never stays
     * on the loading view.
     */
    public void loadData() {
        loadingLayout.showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.white));
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.app_layout));
        BarUtils.setStatusBarLightMode(this, true); // always use dark status bar lettering
        View view = LayoutInflater.from(this).inflate(contentLayout(), null);
        ((FrameLayout)findViewById(R.id.frame_container)).addView(view);
        toolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.toolbar_edit);
        loadingLayout = findViewById(R.id.loading);
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            retryLoading();
        });
        // loadView runs after the toolbar, search field and loading layout are looked up, so
        // subclasses can already use them there.
        loadView();
        loadingLayout.showLoading();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @LayoutRes
    public abstract int contentLayout();

    public abstract void loadView();

    /**
     * Empty by default; the retry listener has already shown the loading view before calling this,
     * so subclasses override it to start loading again.
     */
    public void retryLoading() {
    }

    public void setToolbarTitle(@StringRes int stringId) {
        setToolbarTitle(getString(stringId));
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        // Making the toolbar the support action bar here is what lets the home arrow appear and
        // reach onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        findViewById(R.id.base_divider).setVisibility(View.GONE);
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
