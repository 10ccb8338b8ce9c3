/*
 * Builds and shows a dialog from a layout resource, optionally sized as a fraction of the screen.
 * Both public methods go through initDialog, which shows the dialog at once and makes the layout's
 * iv_close view dismiss it, so any layout passed in needs a view with that id.
 */
package com.telbetix.hs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telbetix.hs.R;

public class CustomDialog {
    /**
     * 自定义布局的Dialog
     */
    public static Dialog showdialog(Activity activity, int layout) {
        return initDialog(activity, layout);
    }

    public static Dialog showdialog(Activity activity, int layout, float widthmultiple, float heightmultiple) {
        Dialog alert = initDialog(activity, layout);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        //按屏幕宽高的倍数设置dialog的宽高
        if (widthmultiple != 0) {
            lp.width = (int) (display.getWidth() * widthmultiple);
        }
        if (heightmultiple != 0) {
            lp.height = (int) (display.getHeight() * heightmultiple);
        }
        // Writing the attributes back applies the new size to the window that is already showing.
        alert.getWindow().setAttributes(lp);
        return alert;
    }

    private static Dialog initDialog(Activity activity, int layout) {
        final Dialog alert = new Dialog(activity, R.style.AlertDialogStyle);
        // Inflated with no parent, so the view gets explicit wrap-content params on the next line.
        View dialogContent = LayoutInflater.from(activity).inflate(layout, null);
        dialogContent.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        alert.setContentView(dialogContent);
        alert.show();

        View closeView = dialogContent.findViewById(R.id.iv_close);
        closeView.setOnClickListener((view) -> {
            alert.dismiss();
        });
        return alert;
    }
}
