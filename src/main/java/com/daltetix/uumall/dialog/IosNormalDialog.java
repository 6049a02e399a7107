/*
 * Confirm-style dialog with a title, content and two buttons, built on the blurred base fragment.
 * Setters store the texts and the listener in fields. If the views already exist, the setters
 * update them at once; otherwise onCreateDialog applies the stored values when it inflates the
 * layout, so setters may be called before or after show. Either button reports to the listener, if
 * one is set, and then dismisses.
 */
package com.daltetix.uumall.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltetix.uumall.R;
import com.daltetix.uumall.dialog.blurdialogfragment.BaseBlurDialogFragment;

public class IosNormalDialog extends BaseBlurDialogFragment{

    /**
     * Null until onCreateDialog inflates the layout; setters test them for null to know whether
     * the views exist yet.
     */
    private TextView txtTitle,txtCancle, txtComfirm,txtContent;

    /**
     * Pending texts, kept so they can be applied once the views are created.
     */
    private String mTitle,mContent;
    private String mCancle,mComfirm;

    private OnButtonListener mListener;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.IosDialogStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ios_normal, null);
        txtTitle = contentView.findViewById(R.id.txt_title);
        txtContent = contentView.findViewById(R.id.txt_content);
        txtCancle = contentView.findViewById(R.id.txt_cancle);
        txtComfirm = contentView.findViewById(R.id.txt_confirm);
        setTextView(mTitle,txtTitle);
        setTextView(mContent,txtContent);

        setTextView(mCancle, txtCancle);
        setTextView(mComfirm,txtComfirm);
        // The handlers read mListener at click time, so a listener set after this point still
        // receives the clicks.
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCanceClick();
                dismiss();
            }
        });
        txtComfirm.setOnClickListener(new View.OnClickListener() {
            @Override  
            public void onClick(View v) {
                if (mListener !=null){
                    // Passes the content TextView itself as the argument, not its text.
                    mListener.onComfirmClick(txtContent);
                }
                dismiss();
            }
        });

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        //设置背景透明，防止出现白色边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 80% of the screen width, truncated to int: a 1080-pixel-wide display gives
        // 864.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.80);
        window.setAttributes(layoutParams);
        return dialog;
    }

    public void setComfirm(String comfirm) {
        mComfirm = comfirm;
        if (txtComfirm != null){
            setTextView(mComfirm, txtComfirm);
        }
    }

    public void setTitle(String title){
        mTitle = title;
        if (txtTitle != null){
            setTextView(mTitle,txtTitle);
        }
    }

    public void setContent(String content){
        mContent = content;
        if (txtContent != null){
            setTextView(mContent, txtContent);
        }
    }

    public void setButtonListener(OnButtonListener listener){
        mListener = listener;
        // Before onCreateDialog the views are null and only the field is stored; the handlers
        // attached in onCreateDialog pick it up from there.
        if (txtComfirm != null && txtCancle != null){
            txtCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onCanceClick();
                    dismiss();
                }
            });
            txtComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener !=null){
                        mListener.onComfirmClick(txtContent);
                    }
                    dismiss();
                }
            });
        }
    }
    public void setCancle(String cancle){
        mCancle = cancle;
        if (txtCancle != null){
            setTextView(mCancle,txtCancle);
        }
    }

    public void setTextView(String msg,TextView textView){
        // Null or empty text leaves the view unchanged, so the layout defaults remain.
        if (msg == null || msg.equals("")){
            return;
        }
        textView.setText(msg);
        // The text is parsed as HTML. Below API 14 the plain setText above is the final result.
        // From API 24 the flag separates paragraphs with single line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(msg));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            textView.setText(Html.fromHtml(msg, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        }
    }
}
