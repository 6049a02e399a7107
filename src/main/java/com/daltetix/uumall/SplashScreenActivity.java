/*
 * Shows a first-run prompt before moving on to SplashActivity. A stored WarmPrompt value of 0
 * shows a blurred dialog. Confirming it, or confirming the follow-up dialog shown after cancelling
 * it, calls goOn, which stores 1 so later launches skip straight ahead. Cancelling the follow-up
 * sends the user home and ends the process. The activity also finishes on a CloseActivity event or
 * on an activity result of RESULT_OK.
 */
package com.daltetix.uumall;

import android.content.Intent;
import android.os.Bundle;

import com.daltetix.uumall.dialog.OnButtonListener;
import com.daltetix.uumall.dialog.blurdialogfragment.BaseBlurDialogFragment;
import com.daltetix.uumall.privacy.CloseActivity;
import com.daltetix.uumall.privacy.IosNormalDialogV2;
import com.daltetix.uumall.privacy.IosNormalDialogV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashScreenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        EventBus.getDefault().register(this);
        // The default 0 means the key was never written, so the prompt was never accepted; any
        // other stored value skips both dialogs.
        if ((int) SharedPreferencesUtil.get("IM_LOGIN_FILE", "WarmPrompt", 0) == 0) {
            IosNormalDialogV2  normalDialog = BaseBlurDialogFragment.newInstance(new IosNormalDialogV2(), 5, 5, true, false);
            normalDialog.setButtonListener(new OnButtonListener() {
                @Override
                public void onCanceClick() {
                    // Cancel on the first dialog does not quit; it opens a second dialog with the
                    // same blur settings (radius 5, down-scale 5, dimming on, debug off).
                    IosNormalDialogV3 normalDialogV3 = BaseBlurDialogFragment.newInstance(new IosNormalDialogV3(), 5, 5,
                            true, false);
                    normalDialogV3.setButtonListener(new OnButtonListener() {
                        @Override
                        public void onCanceClick() {
                            // The home screen is brought up before System.exit so the user lands
                            // on the launcher; the flag is never written on this path, so the
                            // prompt returns on the next launch.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            System.exit(0);
                        }

                        @Override
                        public void onComfirmClick(Object json) {
                            goOn();
                        }
                    });
                    normalDialogV3.show(getSupportFragmentManager(), "IosNormalDialogV2");
                }

                @Override
                public void onComfirmClick(Object json) {
                    goOn();
                }
            });
            normalDialog.show(getSupportFragmentManager(), "IosNormalDialogV2");
        }else{
            goOn();
        }
    }
    private void goOn() {
        // The flag is stored before navigating, so it is kept even though this activity finishes
        // right after.
        SharedPreferencesUtil.put("IM_LOGIN_FILE", "WarmPrompt", 1);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK closes the splash; other result codes leave it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it; events
     * arrive only between the register in onCreate and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CloseActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
