package com.daltetix.uumall.dialog.blurdialogfragment;

import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that dims and blurs what lies behind it. The platform does both when the dialog's
 * window starts: FLAG_DIM_BEHIND, and FLAG_BLUR_BEHIND (API 31 and up) with the blur radius times
 * the down-scale factor.
 */
public abstract class SupportBlurDialogFragment extends DialogFragment {

    private static final String TAG = "SupportBlurDialogFragment";

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (isDimmingEnable()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        int radius = (int) (getBlurRadius() * getDownScaleFactor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.setBlurBehindRadius(radius);
            window.setAttributes(layoutParams);
        }
        if (isDebugEnable()) {
            Log.d(TAG, "dimming " + isDimmingEnable() + ", blur radius " + radius);
        }
    }

    protected abstract boolean isDebugEnable();

    protected abstract boolean isDimmingEnable();

    protected abstract float getDownScaleFactor();

    protected abstract int getBlurRadius();

    protected abstract boolean isActionBarBlurred();
}
