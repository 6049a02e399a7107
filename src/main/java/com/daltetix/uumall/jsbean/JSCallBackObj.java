package com.daltetix.uumall.jsbean;

/**
 * What a page's callback receives: the outcome, the call's own object as params, and data.
 */
public class JSCallBackObj {

    private int code;
    private String msg;
    private Object params;
    private Object data;

    private JSCallBackObj(int code, String msg, Object params, Object data) {
        this.code = code;
        this.msg = msg;
        this.params = params;
        this.data = data;
    }

    public static JSCallBackObj createSucessWithParams(Object params) {
        return createSucessWithParamsData(params, null);
    }

    public static JSCallBackObj createSucessWithParamsData(Object params, Object data) {
        return new JSCallBackObj(1, "success", params, data);
    }
}
