/*
 * Base for dialogs that SupportBlurDialogFragment blurs from behind, configured through fragment
 * arguments. newInstance stores the radius, down-scale factor, dimming flag and debug flag in a
 * Bundle. onAttach reads them back into fields, and the overridden getters hand those fields to
 * the superclass. Because they are stored as arguments, a fragment the system recreates gets the
 * same settings.
 */
package com.daltetix.uumall.dialog.blurdialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The self-referencing type parameter lets newInstance return the caller's concrete subclass
 * without a cast.
 */
public class BaseBlurDialogFragment<T extends BaseBlurDialogFragment<T>> extends SupportBlurDialogFragment {

    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;

    /**
     * Replaces any arguments the instance had and returns the same object, so it must run before
     * the fragment is attached. For example, (5, 5, true, false) gives blur radius 5, down-scale
     * 5f, dimming on and debug off.
     */
    public static <T extends BaseBlurDialogFragment<T>> T newInstance(T instance, int radius, float downScaleFactor, boolean dimming, boolean debug) {
        Bundle arguments = new Bundle();
        arguments.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        arguments.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        arguments.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        arguments.putBoolean(BUNDLE_KEY_DEBUG, debug);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is null if newInstance was never used, and the lookups below would then
        // throw a NullPointerException.
        Bundle arguments = getArguments();
        mRadius = arguments.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = arguments.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = arguments.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = arguments.getBoolean(BUNDLE_KEY_DEBUG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isActionBarBlurred() {
        // Always blurs the action bar region as well, whatever the arguments hold.
        return true;
    }
}
