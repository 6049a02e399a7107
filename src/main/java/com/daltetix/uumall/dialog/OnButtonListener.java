/*
 * Callbacks for the two dialog buttons; the confirm call carries an untyped payload.
 */
package com.daltetix.uumall.dialog;

public interface OnButtonListener {
    void onCanceClick();
    void onComfirmClick(Object json);
}
