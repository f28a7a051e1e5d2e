package com.dalnezo.app.utils

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.dalnezo.app.App
import com.dalnezo.app.model.BatteryInfo

object BatteryUtils {
    /**
     * The device battery from the sticky ACTION_BATTERY_CHANGED broadcast; capacity is the charge
     * in percent. With no broadcast, level and capacity read 0.
     */
    fun getBatteryInfo(): BatteryInfo {
        val intent = App.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: Intent()
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return BatteryInfo(level * 100 / scale, intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0), scale, level)
    }
}
