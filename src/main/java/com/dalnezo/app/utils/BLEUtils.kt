package com.dalnezo.app.utils

import androidx.appcompat.app.AppCompatActivity
import com.dalnezo.app.components.dialog.BLEPasswordDialog
import com.dalnezo.app.model.BLEPowerBankModel

/**
 * Unlock step of a Bluetooth power bank borrowed through bluetoothBorrow.
 */
class BLEUtils(private val activity: AppCompatActivity) {
    /**
     * The power bank the server handed out; set before tryUnlockBLEPowerBanks.
     */
    var model: BLEPowerBankModel? = null

    /**
     * Shows the power bank's unlock password in BLEPasswordDialog. Without a model or password
     * nothing is shown.
     */
    fun tryUnlockBLEPowerBanks() {
        model?.password?.let {
            BLEPasswordDialog.newInstance(it).show(activity.supportFragmentManager, "BLEPasswordDialog")
        }
    }
}
