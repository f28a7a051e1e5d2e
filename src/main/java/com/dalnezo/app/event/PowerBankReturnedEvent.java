/*
 * Event for a returned power bank. It holds a rent id, which is an empty string by default, and a
 * fromDetail flag, which is false by default; each constructor fills only the fields it is given.
 */
package com.dalnezo.app.event;

public class PowerBankReturnedEvent {
    private String rentId = "";
    private boolean fromDetail = false;
    public PowerBankReturnedEvent() {

    }

    public PowerBankReturnedEvent(String rentId) {
        this.rentId = rentId;
    }

    public PowerBankReturnedEvent(String rentId, boolean fromDetail) {
        this.rentId = rentId;
        this.fromDetail = fromDetail;
    }

    public String getRentId() {
        return rentId;
    }

    public boolean isFromOrderDetail() {
        return fromDetail;
    }
}
