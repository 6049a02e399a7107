package com.daltetix.uumall.jsbean;

/**
 * What a page's callback receives: the outcome, the call's own object as params, and data.
 */
public class JSCallBackObj {

    private int code = 1;
    private String msg = "success";
    private Object params;
    private Object data;

    private JSCallBackObj(Object params, Object data) {
        this.params = params;
        this.data = data;
    }

    public static JSCallBackObj createSucessWithParams(Object params) {
        return new JSCallBackObj(params, null);
    }

    public static JSCallBackObj createSucessWithParamsData(Object params, Object data) {
        return new JSCallBackObj(params, data);
    }
}
