/*
 * Edits one line of text for the calling activity. The "type" argument picks the hint and the
 * length limit, and an optional "content" argument pre-fills the field. On confirm, the text is
 * checked and the keyboard is hidden. The text is then handed back as the "content" extra with
 * result code 1, and the host is finished.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.utils.KeyboardUtil;
import com.dorrivik.mapmark.utils.ToastUtil;

public class InputFra extends TitleFragment {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_input, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments must be non-null. Bundle.getInt returns 0 when "type" is absent, so a
        // missing type behaves as the nickname editor.
        type = getArguments().getInt("type");
        // Types 0 to 3 ask for a nickname, a signature, a group nickname and a remark name. Any
        // other type gets no hint and no length limit.
        switch (type) {
            case 0:
                etContent.setHint("请输入昵称");
                break;
            case 1:
                etContent.setHint("请输入个性签名");
                break;
            case 2:
                etContent.setHint("请输入群昵称");
                break;
            case 3:
                etContent.setHint("请输入备注名称");
                break;

        }
        if (getArguments().getString("content") != null) {
            etContent.setText(getArguments().getString("content"));
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every type except 3 rejects empty input, so only the remark name can be cleared
                // to an empty string.
                if (type!=3&&TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                // Limits count String.length() characters: 10 for types 0, 2 and 3, and 50 for
                // type 1. For example, an 11-character nickname is refused with a toast and
                // nothing is returned.
                switch (type) {
                    case 0:
                        if (etContent.getText().toString().length() > 10) {
                            ToastUtil.show("昵称不能超过10个字");
                            return;
                        }
                        break;

                    case 1:
                        if (etContent.getText().toString().length() > 50) {
                            ToastUtil.show("签名不能超过50个字");
                            return;
                        }
                        break;
                    case 2:
                        if (etContent.getText().toString().length() > 10) {
                            ToastUtil.show("昵称不能超过10个字");
                            return;
                        }
                        break;
                    case 3:
                        if (etContent.getText().toString().length() > 10) {
                            ToastUtil.show("备注不能超过10个字");
                            return;
                        }
                        break;


                }
                KeyboardUtil.hideKeyboard(act);
                Intent intent = new Intent();
                intent.putExtra("content", etContent.getText().toString());
                act.setResult(1, intent);
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is destroyed, so the fragment no longer refers to
        // them.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "修改";
    }
}
