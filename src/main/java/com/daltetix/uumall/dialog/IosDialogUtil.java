/*
 * Builds an IosNormalDialog with fixed blur arguments (radius 5, down-scale 5, dimming on, debug
 * off), fills in its texts and listener, and returns it unshown for the caller to show.
 */
package com.daltetix.uumall.dialog;

import com.daltetix.uumall.dialog.blurdialogfragment.BaseBlurDialogFragment;

public class IosDialogUtil {

    public static IosNormalDialog getNormalDialog(String title, String content, String cancle, String comfirm,OnButtonListener listener){

        IosNormalDialog normalDialog = BaseBlurDialogFragment.newInstance(new IosNormalDialog(), 5, 5, true, false);
        normalDialog.setTitle(title);
        normalDialog.setContent(content);
        normalDialog.setCancle(cancle);
        normalDialog.setComfirm(comfirm);
        normalDialog.setButtonListener(listener);
        return normalDialog;
    }

    /**
     * Null button texts make setTextView skip those views, so the buttons keep whatever text the
     * layout gives them.
     */
    public static IosNormalDialog getNormalDialog(String title, String content, OnButtonListener listener){
        return getNormalDialog(title,content,null,null,listener);
    }
}
