/*
 * An EventBus event: an integer code that subscribers test, a text, and a payload whose type goes
 * with the code; SplashActivity takes 61001 with a BaseObj.
 */
package com.daltetix.uumall.event;

public class EventBusMessage {

    private int code;
    private String message;
    private Object data;

    public EventBusMessage(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
