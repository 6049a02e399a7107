package com.daltetix.uumall.privacy;

import com.daltetix.uumall.R;

/**
 * The prompt shown after declining: the app can't be used without consent; leave or agree.
 */
public class IosNormalDialogV3 extends IosNormalDialogV2 {

    public IosNormalDialogV3() {
        super(R.string.privacy_again_content, R.string.privacy_exit);
    }
}
