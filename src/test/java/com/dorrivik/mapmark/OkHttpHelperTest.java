package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.bean.UpLoadImageBean;
import com.dorrivik.mapmark.bean.UploadVideoBean;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.utils.Md5;
import com.dorrivik.mapmark.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelperTest extends AppTestBase {

    /*records what the helper hands to a callback*/
    static class Recorder<T> extends BaseCallback<T> {
        T success;
        Integer errorCode;
        Exception failure;

        Recorder() {
            super();
        }

        @Override
        public void onBeforeRequest(Request request) {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            failure = e;
        }

        @Override
        public void onResponse(Response response) {
        }

        @Override
        public void onSuccess(Response response, T t) {
            success = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            errorCode = code;
        }

        boolean done() {
            return success != null || errorCode != null || failure != null;
        }
    }

    private final OkHttpHelper http = OkHttpHelper.getInstance();

    private Activity screen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void resultZeroReachesOnSuccessParsedAndOtherResultsShowTheNote() throws Exception {
        Activity screen = screen();
        Recorder<ResultBean> ok = new Recorder<ResultBean>() { };
        http.post_json(screen, Url.getbroadcastslist, new HashMap<>(), ok);
        waitFor(ok::done);
        assertTrue(ok.success.dataList.get(0).content.length() > 0);

        Map<String, Object> wrong = new HashMap<>(Map.of("phone", MEMBER, "password", Md5.encode("nope")));
        Recorder<ResultBean> refused = new Recorder<ResultBean>() { };
        http.post_json(screen, Url.userLogin, wrong, refused);
        waitFor(refused::done);
        assertNull(refused.success);
        assertEquals(Integer.valueOf(1), refused.errorCode);
        assertEquals("密码错误", lastToast());
    }

    @Test
    public void resultTwoLogsOut() throws Exception {
        login(MEMBER);
        Activity screen = screen();
        api(Url.userLogin, Map.of("phone", MEMBER, "password", Md5.encode(PASSWORD)));//另一处登录
        boolean[] loggedOut = {false};
        GlobalBeans.getSelf().getEventCenter().registEvent(evt -> loggedOut[0] = true, EventCenter.EventType.EVT_LOGOUT);
        Recorder<ResultBean> call = new Recorder<ResultBean>() { };
        http.post_json(screen, Url.userinfo, new HashMap<>(), call);
        waitFor(() -> loggedOut[0]);
        assertEquals("账号过期，请重新登录", lastToast());
        assertEquals("", SharePrefUtil.getString(context, "uid", null));
        assertTrue(screen.isFinishing());
        assertEquals(LoginFra.class.getName(), fragmentOf(nextStarted()));
        assertNull(call.success);
    }

    @Test
    public void httpErrorsAndRefusedConnections() throws Exception {
        Activity screen = screen();
        Recorder<ResultBean> missing = new Recorder<ResultBean>() { };
        http.get(Url.IP + "/roadbridge/api/nosuchcall", missing, Map.of("a", "b"), null);
        waitFor(missing::done);
        assertEquals(Integer.valueOf(404), missing.errorCode);

        Recorder<ResultBean> refused = new Recorder<ResultBean>() { };
        http.post_json(screen, "http://127.0.0.1:1/roadbridge/api/userinfo", new HashMap<>(), refused);
        waitFor(refused::done);
        assertNotNull(refused.failure);
        assertEquals(context.getString(R.string.httperror), lastToast());
    }

    @Test
    public void formAndMultipartCallsReachTheBackend() throws Exception {
        Activity screen = screen();
        Recorder<ResultBean> form = new Recorder<ResultBean>() { };
        http.post(screen, Url.userLogin, Map.of("phone", MEMBER, "password", Md5.encode(PASSWORD)), form);
        waitFor(form::done);
        assertNotNull(form.success.dataobject.uid);

        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Recorder<UploadVideoBean> one = new Recorder<UploadVideoBean>() { };
        http.post_file(screen, Url.uploadoneFile, Map.of("file", List.of(file)), one);
        waitFor(one::done);
        byte[] stored = URI.create(one.success.dataobject).toURL().openStream().readAllBytes();
        assertEquals(3, stored.length);

        Recorder<UpLoadImageBean> many = new Recorder<UpLoadImageBean>() { };
        http.post_map_file(screen, Url.uploadmanyFile, new HashMap<>(Map.of("uid", "")), Map.of("file", List.of(file, file)), many);
        waitFor(many::done);
        assertEquals(2, many.success.dataobject.size());
    }
}
