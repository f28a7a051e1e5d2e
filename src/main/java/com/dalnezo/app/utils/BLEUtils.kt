package com.dalnezo.app.utils

import android.bluetooth.BluetoothGatt
import androidx.appcompat.app.AppCompatActivity
import com.clj.fastble.BleDevice
import com.clj.fastble.BleException
import com.clj.fastble.BleGattCallback
import com.clj.fastble.BleManager
import com.clj.fastble.BleWriteCallback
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
     * Connects to the power bank at model.mac and writes its key to unlock it. When it cannot be
     * reached or refuses the key, its password is shown in BLEPasswordDialog to enter on the power
     * bank instead. Without a model or mac nothing happens.
     */
    fun tryUnlockBLEPowerBanks() {
        val model = model ?: return
        val showPassword = {
            model.password?.let { BLEPasswordDialog.newInstance(it).show(activity.supportFragmentManager, "BLEPasswordDialog") }
        }
        BleManager.getInstance().connect(model.mac ?: return, object : BleGattCallback() {
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                showPassword()
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
                BleManager.getInstance().write(bleDevice, model.key.orEmpty().toByteArray(), object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        DialogUtil.showBLEUnlockSuccess(activity)
                    }

                    override fun onWriteFailure(exception: BleException) {
                        showPassword()
                    }
                })
            }
        })
    }
}
