/*
 * Battery readings; lowBattery and fullBattery test only capacity.
 */
package com.dalnezo.app.model

data class BatteryInfo @JvmOverloads constructor(val capacity:Int,val status:Int,val scale:Int = 0,val level:Int = 0) {
    fun lowBattery():Boolean{
        // So 29 counts as low; 30 does not.
        return capacity < 30
    }
    fun fullBattery():Boolean{
        return capacity == 100
    }
}
