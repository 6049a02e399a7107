/*
 * Sets IosNormalDialog's title, content, cancel and confirm texts from string resources, then lets
 * the parent build the dialog. Subclasses pass their own content and cancel strings.
 */
package com.daltetix.uumall.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.daltetix.uumall.R;
import com.daltetix.uumall.dialog.IosNormalDialog;

/**
 * The first consent prompt: disagree or agree.
 */
public class IosNormalDialogV2 extends IosNormalDialog {

    private final int contentId;
    private final int cancleId;

    /**
     * The system recreates fragments through a public no-argument constructor, so each prompt
     * needs one.
     */
    public IosNormalDialogV2() {
        this(R.string.privacy_content, R.string.privacy_disagree);
    }

    protected IosNormalDialogV2(int contentId, int cancleId) {
        this.contentId = contentId;
        this.cancleId = cancleId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setTitle(getString(R.string.privacy_title));
        setContent(getString(contentId));
        setCancle(getString(cancleId));
        setComfirm(getString(R.string.privacy_agree));
        return super.onCreateDialog(savedInstanceState);
    }
}
