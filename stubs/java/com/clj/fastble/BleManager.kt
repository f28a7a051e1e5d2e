// Stands in for FastBLE's BleManager (com.github.Jasonchenlijian:FastBle), the Bluetooth LE device side: keeps
// the application it is started with.
package com.clj.fastble

import android.app.Application

class BleManager private constructor() {
    var context: Application? = null
        private set

    fun init(app: Application) {
        context = app
    }

    companion object {
        private val instance = BleManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
