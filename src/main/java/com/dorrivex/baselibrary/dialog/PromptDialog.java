/*
 * A plain Dialog rather than a fragment. The constructor inflates the layout, sizes the window and
 * wires both buttons, so the chained setters can change texts and colours before or after show().
 * Each button click goes through onButton, which dismisses the dialog and then reports whether the
 * positive button was pressed.
 */
package com.dorrivex.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivex.baselibrary.utils.ScreenUtil;
import com.telbetix.hs.R;

/**
 * A confirm dialog: title, optional content, a negative and a positive button. Either button
 * closes it and tells the OnButtonClickListener which one it was.
 */
public class PromptDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mNegative;
    private final TextView mPositive;
    private OnButtonClickListener mListener;

    public PromptDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, so it comes first in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_prompt);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is made transparent so the layout's own background shows. Its width is
            // 80% of the screen, e.g. 864 px on a screen 1080 px wide.
            window.setLayout((int) (ScreenUtil.getScreenWidth(context) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mTitle = findViewById(R.id.base_tv_title);
        mContent = findViewById(R.id.base_tv_content);
        mNegative = findViewById(R.id.base_btn_negative);
        mPositive = findViewById(R.id.base_btn_positive);
        mNegative.setOnClickListener(v -> onButton(false));
        mPositive.setOnClickListener(v -> onButton(true));
    }

    private void onButton(boolean isPositive) {
        // Dismisses before reporting, so the listener sees a closed dialog; with no listener set,
        // a click just closes it.
        dismiss();
        if (mListener != null) {
            mListener.onButtonClick(this, isPositive);
        }
    }

    public PromptDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public PromptDialog setContent(String content) {
        mContent.setText(content);
        // Null or empty content hides the content view, leaving just the title and the buttons.
        mContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PromptDialog setPositiveButton(String text, @ColorRes int color) {
        return setButton(mPositive, text, color);
    }

    /**
     * Sets only the text; the button keeps its current colour.
     */
    public PromptDialog setPositiveButton(@StringRes int text) {
        mPositive.setText(text);
        return this;
    }

    public PromptDialog setNegativeButton(String text, @ColorRes int color) {
        return setButton(mNegative, text, color);
    }

    public PromptDialog setNegativeButton(@StringRes int text) {
        mNegative.setText(text);
        return this;
    }

    private PromptDialog setButton(TextView button, String text, @ColorRes int color) {
        button.setText(text);
        // color is a colour resource id resolved through the dialog's context, not a colour value.
        button.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public PromptDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnButtonClickListener {
        void onButtonClick(PromptDialog dialog, boolean isPositive);
    }
}
