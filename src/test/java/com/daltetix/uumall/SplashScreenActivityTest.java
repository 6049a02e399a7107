/*
 * Tests the consent screen shown at launch. A first launch shows a privacy prompt. Agreeing stores
 * WarmPrompt as 1 in IM_LOGIN_FILE, starts SplashActivity and finishes. Disagreeing shows a second
 * prompt instead, and a launch with consent already stored skips both prompts. A CloseActivity
 * event on the default EventBus finishes the screen. The IosDialogUtil dialog is also checked for
 * its texts, defaults, window attributes and buttons, and PerformUtilx.countTime for its callback
 * and log. Dialogs shown through the fragment manager, and dismissals, only take effect once the
 * main looper's posted tasks have run.
 */
package com.daltetix.uumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltetix.uumall.dialog.IosDialogUtil;
import com.daltetix.uumall.dialog.OnButtonListener;
import com.daltetix.uumall.privacy.CloseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Runs every task posted to the main looper. Call it before reading a dialog that was just
     * shown or checking one that was just dismissed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView inside the dialog's content, or the cast fails.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Shared check for the path where consent is given: WarmPrompt is stored as 1, the next
     * started activity is SplashActivity, and the consent screen is finishing.
     */
    private static void assertWentOn(SplashScreenActivity activity) {
        assertEquals(1, SharedPreferencesUtil.get("IM_LOGIN_FILE", "WarmPrompt", 0));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeGoesOn() {
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        // No WarmPrompt is stored yet, so it reads 0, the prompt shows, and the activity stays
        // open.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_title), text(prompt, R.id.txt_title));
        assertEquals(activity.getString(R.string.privacy_agree), text(prompt, R.id.txt_confirm));
        assertFalse(activity.isFinishing());

        prompt.findViewById(R.id.txt_confirm).performClick();
        assertWentOn(activity);
    }

    @Test
    public void disagreeShowsSecondPromptWhoseAgreeGoesOn() {
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        // The cancel button on the first prompt means disagreeing.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancle).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_again_content), text(again, R.id.txt_content));
        // On the second prompt, the cancel button reads privacy_exit instead.
        assertEquals(activity.getString(R.string.privacy_exit), text(again, R.id.txt_cancle));
        assertFalse(activity.isFinishing());

        again.findViewById(R.id.txt_confirm).performClick();
        assertWentOn(activity);
    }

    @Test
    public void laterLaunchWithConsentGoesStraightOn() {
        // With consent stored before launch, no dialog is created at all.
        SharedPreferencesUtil.put("IM_LOGIN_FILE", "WarmPrompt", 1);
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertWentOn(activity);
    }

    @Test
    public void closeActivityEventClosesSplashScreen() {
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        // The post finishes the activity, so the activity must already be subscribed when it is
        // set up.
        EventBus.getDefault().post(new CloseActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void normalDialogShowsGivenOrLayoutTextsAndEachButtonAnswersAndDismisses() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        final List<Object> clicks = new ArrayList<>();
        OnButtonListener listener = new OnButtonListener() {
            @Override
            public void onCanceClick() {
                clicks.add("cancel");
            }

            @Override
            public void onComfirmClick(Object json) {
                clicks.add(json);
            }
        };
        // This is the five-argument form. The HTML content is shown as plain text with its tags
        // dropped, and the empty confirm text falls back to the dialog_confirm string.
        IosDialogUtil.getNormalDialog("标题", "<b>内容</b>", "否", "", listener).show(activity.getSupportFragmentManager(), "d");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("标题", text(dialog, R.id.txt_title));
        assertEquals("内容", text(dialog, R.id.txt_content));
        assertEquals("否", text(dialog, R.id.txt_cancle));
        assertEquals(activity.getString(R.string.dialog_confirm), text(dialog, R.id.txt_confirm));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog width is 80% of the screen width, cast to an int; for example, 1080 pixels
        // wide gives 864.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.80), attributes.width);
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_BLUR_BEHIND) != 0);
        assertEquals(25, attributes.getBlurBehindRadius());
        // Cancel calls onCanceClick and dismisses the dialog.
        dialog.findViewById(R.id.txt_cancle).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // The short form takes a null title here, so the dialog shows dialog_title and the
        // dialog_cancel text on its cancel button.
        IosDialogUtil.getNormalDialog(null, "内容", listener).show(activity.getSupportFragmentManager(), "d");
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_title), text(dialog, R.id.txt_title));
        assertEquals(activity.getString(R.string.dialog_cancel), text(dialog, R.id.txt_cancle));
        // Confirm passes the content TextView itself to onComfirmClick, which assertSame checks.
        dialog.findViewById(R.id.txt_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", clicks.get(0));
        assertSame(dialog.findViewById(R.id.txt_content), clicks.get(1));
    }

    @Test
    public void countTimeRunsTheCallbackAndLogsItsTime() {
        final boolean[] ran = {false};
        // countTime runs the callback before it returns, so ran[0] is already true on the next
        // line.
        PerformUtilx.countTime(new PerformUtilx.CallBack() {
            @Override
            public void doSometing() {
                ran[0] = true;
            }
        });
        assertTrue(ran[0]);
        // The elapsed time is logged under the tag PerformUtilx as a whole number of milliseconds.
        assertTrue(ShadowLog.getLogsForTag("PerformUtilx").get(0).msg.matches("方法使用时间 \\d+ ms"));
    }
}
