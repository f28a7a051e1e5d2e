// Stands in for FastBLE (com.github.Jasonchenlijian:FastBle: BleManager, BleDevice, BleException and the
// connect and write callbacks), the Bluetooth LE device side: keeps the application it is started with; a
// connect reaches a power bank in powerBanks (mac → key), and writing that key to it unlocks it. Callbacks
// come at once, on the caller's thread.
package com.clj.fastble

import android.app.Application
import android.bluetooth.BluetoothGatt
import java.util.concurrent.ConcurrentHashMap

class BleDevice(val mac: String)

class BleException(val description: String)

abstract class BleGattCallback {
    abstract fun onConnectFail(bleDevice: BleDevice, exception: BleException)
    abstract fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int)
}

abstract class BleWriteCallback {
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray)
    abstract fun onWriteFailure(exception: BleException)
}

class BleManager private constructor() {
    var context: Application? = null
        private set

    fun init(app: Application) {
        context = app
    }

    fun connect(mac: String, callback: BleGattCallback) {
        val device = BleDevice(mac)
        if (mac in powerBanks) callback.onConnectSuccess(device, null, 0)
        else callback.onConnectFail(device, BleException("no device $mac in reach"))
    }

    /** Writes [data] to the power bank; it unlocks on its own key only. */
    fun write(device: BleDevice, data: ByteArray, callback: BleWriteCallback) {
        if (powerBanks[device.mac] == String(data)) {
            unlocked += device.mac
            callback.onWriteSuccess(1, 1, data)
        } else {
            callback.onWriteFailure(BleException("refused by ${device.mac}"))
        }
    }

    companion object {
        private val instance = BleManager()

        /** The Bluetooth power banks in the phone's reach, mac → the key that unlocks each. */
        @JvmStatic
        val powerBanks: MutableMap<String, String> = ConcurrentHashMap()

        /** The macs of the power banks unlocked. */
        @JvmStatic
        val unlocked: MutableSet<String> = ConcurrentHashMap.newKeySet()

        @JvmStatic
        fun getInstance() = instance
    }
}
