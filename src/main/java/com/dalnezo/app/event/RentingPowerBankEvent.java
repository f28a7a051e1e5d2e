/*
 * Reports the outcome of a rental attempt. success() returns the stored flag and getPriceTime
 * returns how long the price hint should show; the no-argument form means failure with zero time.
 */
package com.dalnezo.app.event;

public class RentingPowerBankEvent {
    private boolean isFinish = false;//是否租借成功
    private int price_time = 0;//显示价格提示多久

    public RentingPowerBankEvent() {

    }

    public RentingPowerBankEvent(boolean isFinish, int price_time) {
        this.isFinish = isFinish;
        this.price_time = price_time;
    }

    public boolean success() {
        return isFinish;
    }

    /**
     * @param finish true 租借成功
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getPriceTime() {
        return price_time;
    }

    public void setPriceTime(int time) {
        this.price_time = time;
    }
}
