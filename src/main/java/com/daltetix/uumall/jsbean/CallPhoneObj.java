/*
 * A callPhone request from the page: the number to dial, plus its callback.
 */
package com.daltetix.uumall.jsbean;

public class CallPhoneObj extends BaseObj {

    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }
}
