/*
 * Switches an EditText between plain and masked password display and swaps the eye icon to match,
 * then moves the cursor back to the end of the text.
 */
package com.telbetix.hs.utils;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.telbetix.hs.R;

public class EditTextUtil {

    public static void showOrHide(boolean isShow, EditText editText, ImageView imageView) {
        if (isShow) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.password_show);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.password_hide);
        }
        // The cursor is placed at the length of the trimmed text; blank or whitespace-only text
        // leaves the selection untouched.
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            editText.setSelection(content.length());
        }
    }
}
