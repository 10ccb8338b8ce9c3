/*
 * Lets the user edit one profile text field, chosen by the "type" extra, and returns the trimmed
 * text to the caller as the "info" extra with RESULT_OK. The type is read in setToolbar, and
 * initialize and the click handler rely on it having been set there, so the title, prompt and
 * length limit all follow it. For "个性签名" input is capped at 30 characters with a live count; for
 * "昵称" it is capped at 20 and a fixed hint is shown. Confirming with blank text shows a prompt and
 * keeps the screen open.
 */
package com.telbetix.hs.ui.mine.persioninfo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.utils.ToastUtil;

public class ModifyInformationActivity extends ToolbarActivity {

    @BindView(R.id.et_input)
    AppCompatEditText etInput;
    @BindView(R.id.tv_input_desc)
    AppCompatTextView tvInputDesc;
    @BindView(R.id.tv_input_count)
    AppCompatTextView tvInputCount;
    @BindView(R.id.tv_confirm)
    AppCompatTextView tvConfirm;

    /**
     * Selects the field being edited; values other than the two literals compared in initialize
     * get only the title and prompt, with no length cap.
     */
    private String type;

    /**
     * The caller gets the edited text back in its onActivityResult under requestCode, in the
     * "info" extra when the result is RESULT_OK.
     */
    public static void start(Activity context, String type, int requestCode) {
        Intent starter = new Intent(context, ModifyInformationActivity.class);
        starter.putExtra("type", type);
        context.startActivityForResult(starter, requestCode);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        type = getIntent().getStringExtra("type");
        return builder.setTitle("修改" + type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personinfo_modify;
    }

    @Override
    protected void initialize() {
        tvInputDesc.setText("请输入" + type);
        if ("个性签名".equals(type)) {
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing or pasting past the cap, say to 33 characters, keeps the first 30 and
                    // puts the cursor at the end; the setText re-enters this watcher with 30
                    // characters, which passes the check, so the cut happens once.
                    if (s.length() > 30) {
                        etInput.setText(s.toString().substring(0, 30));
                        etInput.setSelection(30);
                        ToastUtil.s("标题最多输入30个字");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against the cap, for example "12/30".
                    tvInputCount.setText(s.toString().length() + "/30");
                }
            });
        } else if ("昵称".equals(type)) {
            tvInputCount.setText("4-20个字母，可由中英文、数字、“_”、“-”组成");
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same truncation as the signature watcher but at 20; the count view keeps the
                    // fixed hint set above instead of a live count.
                    if (s.length() > 20) {
                        etInput.setText(s.toString().substring(0, 20));
                        etInput.setSelection(20);
                        ToastUtil.s("标题最多输入20个字");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty and drops surrounding spaces from
        // the returned value.
        String input = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            // A type matching neither case shows no message, and the screen stays open.
            switch (type) {
                case "个性签名":
                    ToastUtil.s(R.string.please_input_signgure);
                    break;
                case "昵称":
                    ToastUtil.s(R.string.please_input_nickname);
                    break;
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("info", input);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
