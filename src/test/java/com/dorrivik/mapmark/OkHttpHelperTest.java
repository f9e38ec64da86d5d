/*
 * Tests OkHttpHelper's callback contract against the live endpoints by recording which
 * BaseCallback hooks each request reaches. Every test posts or gets through the shared singleton,
 * then waits until its Recorder has a parsed success, an error code or a failure. The requests
 * cover JSON, form and multipart posts, an HTTP 404 and a refused connection. The
 * refused-connection case first clears the helper's private context field by reflection, and that
 * change stays on the singleton for any later use in the same run.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.bean.UpLoadImageBean;
import com.dorrivik.mapmark.bean.UploadVideoBean;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.utils.Md5;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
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
        int responses;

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
            responses++;
        }

        @Override
        public void onSuccess(Response response, T t) {
            success = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            errorCode = code;
        }

        /**
         * True once any one outcome has been recorded; a request that reaches none of onSuccess,
         * onError or onFailure leaves this false.
         */
        boolean done() {
            return success != null || errorCode != null || failure != null;
        }
    }

    /**
     * One shared instance for all tests, so state changed on it by reflection carries over between
     * them.
     */
    private final OkHttpHelper http = OkHttpHelper.getInstance();

    private Activity screen() {
        // A fully set-up MainActivity gives the post methods a real Activity to be handed.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void resultZeroReachesOnSuccessParsed() throws Exception {
        Activity screen = screen();
        // The empty braces make an anonymous subclass, so the ResultBean type argument stays in
        // its generic superclass signature and can be read at runtime.
        Recorder<ResultBean> ok = new Recorder<ResultBean>() { };
        http.post_json(screen, Url.getbroadcastslist, new HashMap<>(), ok);
        waitFor(ok::done);
        assertTrue(ok.success.dataList.get(0).content.length() > 0);
        // Exactly one onResponse alongside the parsed success shows the response was handled once,
        // not once per hook.
        assertEquals(1, ok.responses);
    }

    @Test
    public void httpErrorsAndRefusedConnections() throws Exception {
        screen();
        Recorder<ResultBean> missing = new Recorder<ResultBean>() { };
        // The unknown path should come back as an HTTP status, so the code lands in onError rather
        // than onFailure.
        http.get(Url.IP + "/roadbridge/api/nosuchcall", missing, Map.of("a", "b"), null);
        waitFor(missing::done);
        assertEquals(Integer.valueOf(404), missing.errorCode);

        Field page = OkHttpHelper.class.getDeclaredField("context");
        page.setAccessible(true);
        page.set(http, null);//as at the app's start: no post has named a page yet
        Recorder<ResultBean> refused = new Recorder<ResultBean>() { };
        // Nothing listens on loopback port 1, so the call fails before any HTTP response and must
        // reach onFailure; the toast is still expected with the page field cleared.
        http.get("http://127.0.0.1:1/roadbridge/api/customermess", refused, null, null);
        waitFor(refused::done);
        assertNotNull(refused.failure);
        assertEquals(context.getString(R.string.httperror), lastToast());
    }

    @Test
    public void formAndMultipartCallsReachTheBackend() throws Exception {
        Activity screen = screen();
        Recorder<ResultBean> form = new Recorder<ResultBean>() { };
        // The password is sent as its Md5 encoding, and success is judged by a uid in the parsed
        // dataobject.
        http.post(screen, Url.userLogin, Map.of("phone", USER, "password", Md5.encode(PASSWORD)), form);
        waitFor(form::done);
        assertNotNull(form.success.dataobject.uid);

        // A three-byte temporary file is enough content for the upload endpoints to accept.
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Recorder<UploadVideoBean> one = new Recorder<UploadVideoBean>() { };
        http.post_file(screen, Url.uploadoneFile, Map.of("file", List.of(file)), one);
        waitFor(one::done);
        assertNotNull(one.success.dataobject);

        Recorder<UpLoadImageBean> many = new Recorder<UpLoadImageBean>() { };
        // The params are copied into a HashMap because Map.of is immutable; sending the same file
        // twice must yield two entries back.
        http.post_map_file(screen, Url.uploadmanyFile, new HashMap<>(Map.of("uid", "")), Map.of("file", List.of(file, file)), many);
        waitFor(many::done);
        assertEquals(2, many.success.dataobject.size());
    }
}
