package com.daltetix.uumall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, with Robolectric as its host: launches the manifest's launcher activity with
 * its launcher intent, as the system does, and prints what the screen shows. The README's start
 * command runs it; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.txt_title, R.id.txt_content, R.id.txt_cancle, R.id.txt_confirm}) {
            System.out.println(((TextView) dialog.findViewById(id)).getText());
        }
    }
}
