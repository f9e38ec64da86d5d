/*
 * Share screen that composes one text from the caller's content argument, the share link and the
 * stored invitation code, shows that text, and hands it to the system share sheet.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;

/*分享*/
public class ShareFra extends TitleFragment {

    private String text;

    @Override
    public String getTitleName() {
        return "分享";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_share, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        // The text is the content argument, a space, then Url.SHAREURl followed by
        // AppConsts.invitationcode. The code is read when the view is built, so it is whatever
        // that global holds at that moment; YqhyFra sets it after fetching the user's info.
        text = getArguments().getString("content") + " " + Url.SHAREURl + AppConsts.invitationcode;
        ((TextView) rootView.findViewById(R.id.tvContent)).setText(text);
        rootView.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*系统分享*/
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser lets the user pick a target app. The activity is finished right
                // after the chooser is launched; this screen does not wait for the share to
                // finish.
                startActivity(Intent.createChooser(intent, "分享"));
                act.finishSelf();
            }
        });
    }
}
