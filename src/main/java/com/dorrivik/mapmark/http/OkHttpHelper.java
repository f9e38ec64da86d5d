/*
 * Sends HTTP requests through one shared OkHttp client and delivers each outcome to a BaseCallback
 * on the main thread. Each public entry point records the page Context, builds a GET, form, JSON
 * or multipart request, and hands it to request(). request() enqueues the call and copies that
 * Context for the callbacks. Responses are logged and parsed with Gson into the callback's
 * declared type unless that type is String, then checked against BaseBean.result, where "2" logs
 * the user out and opens the login page. All callback methods are posted to a main-looper Handler,
 * so the callback never runs on the OkHttp worker thread.
 */
package com.dorrivik.mapmark.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorrivik.mapmark.GlobalBeans;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.BaseBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.ActivityWatcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    public static final String TAG = "OkHttpHelper";

    /**
     * Created eagerly when the class loads, so getInstance() never returns null and every caller
     * shares one client, Gson, Handler and context field.
     */
    private static OkHttpHelper mInstance = new OkHttpHelper();

    /**
     * Built once in the constructor; sharing it lets all requests reuse the client's connection
     * pool and dispatcher.
     */
    private OkHttpClient mHttpClient;

    /**
     * Parses response bodies into the callback's declared type.
     */
    private Gson mGson;

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
     * order.
     */
    private Handler mHandler;
    /**
     * Serializes the form map in post(); complex map key serialization only changes output for
     * keys that are not strings or primitives, so a Map<String,String> still becomes an ordinary
     * JSON object.
     */
    Gson gson2 = new GsonBuilder().enableComplexMapKeySerialization().create();

    /**
     * Page of the most recent call, set by each public method before its request is built; later
     * calls from any thread overwrite it, which is why request() copies it into a local.
     */
    private Context context;

    private OkHttpHelper() {
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
        // Sixty-second connect and read limits; with retry on connection failure turned off, a
        // failed connect is not silently retried and goes straight to onFailure.
        mBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
        ;

        mHttpClient = mBuilder.build();
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());


    }

    public static OkHttpHelper getInstance() {
        return mInstance;
    }


    /**
     * Parses url once, then appends each params entry as an encoded query parameter and each
     * headers entry as a header; either map may be null. Example: url ".../list" with params
     * {page=2} yields ".../list?page=2". The Context comes from the current activity, not from a
     * parameter.
     */
    public void get(String url, BaseCallback callback, Map<String, String> params, Map<String, String> headers) {

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).build();

        HttpUrl.Builder httpBuilder = request.url().newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }

        Headers.Builder headerBuilder = request.headers().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                headerBuilder.add(e.getKey(), e.getValue());
            }
        }

        // Reapplies the extended URL and headers to the same builder, replacing the ones set for
        // the first build.
        builder.url(httpBuilder.build()).headers(headerBuilder.build());
        this.context = ActivityWatcher.curAct();
        request(builder.build(), callback);

    }

    /**
     * Sends the whole map as one URL-encoded form field named json, e.g. {a=1} becomes the field
     * json with value {"a":"1"}.
     */
    public void post(Context context, String url, Map<String, String> params, BaseCallback callback) {

        String s = gson2.toJson(params);
        Log.e("http--json", s);
        Map<String, String> map = new HashMap<>();
        map.put("json", s);
        this.context = context;
        request(buildRequest(url, map), callback);

    }

    /**
     * Sends params as a raw JSON body after adding the stored login token and uid; params must not
     * be null and is changed in place, so the caller's map gains both keys.
     */
    public void post_json(Context context, String url, Map<String, Object> params, BaseCallback callback) {

        // Must run before buildJsonRequest, which reads this field to look up the stored token and
        // uid.
        this.context = context;
        request(buildJsonRequest(url, params), callback);

    }

    /**
     * Uploads only files, one multipart part per file under its map key.
     */
    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        this.context = context;
        request(buildFiles(url, files), callback);
    }


    /**
     * Multipart upload where files keep their map keys and all params travel together as one JSON
     * text part named json.
     */
    public void post_json_file(Context context, String url, Map<String, Object> params, Map<String, List<File>> files, BaseCallback callback) {
        this.context = context;
        request(buildRequestFiles(url, params, files), callback);
    }

    /**
     * Multipart upload where each param becomes its own text part; every param value must be a
     * String or the cast while building throws before anything is sent.
     */
    public void post_map_file(Context context, String url, Map<String, Object> params, Map<String, List<File>> files, BaseCallback callback) {
        this.context = context;
        request(buildRequestMapFiles(url, params, files), callback);
    }

    private void request(final Request request, final BaseCallback callback) {
        final Context context = this.context;//本次请求的页面，回调用它而不用之后请求改写的字段
        // Runs synchronously on the caller's thread, before the call is queued.
        callback.onBeforeRequest(request);

        // enqueue returns at once; the methods below run on an OkHttp worker thread, so every
        // result is handed to mHandler.
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only network-level failures such as timeouts or refused connections arrive here;
                // HTTP error statuses go to onResponse.
                callbackFailure(context, callback, request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Posted before the body is read; since the Handler runs messages in posting
                // order, onResponse always precedes any onSuccess or onError for the same
                // response.
                callbackResponse(callback, response);

                // True only for status 200 to 299; any other status takes the error branch.
                if (response.isSuccessful()) {
                    Log.e("http--url", request.url().toString());

                    // The body can be read only once; string() reads it fully and closes it.
                    String resultStr = response.body().string();
                    Log.e("http--http", resultStr);
                    // A String target skips both parsing and the BaseBean result check, so the raw
                    // text is passed on.
                    if (callback.mType == String.class) {
                        callbackSuccess(context, callback, response, resultStr);
                    } else {
                        try {
                            // callbackSuccess later casts this result to BaseBean, so a non-String
                            // mType is expected to be a BaseBean subtype.
                            Object obj = mGson.fromJson(resultStr, callback.mType);
                            callbackSuccess(context, callback, response, obj);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            // Malformed JSON is reported through onError with the HTTP status,
                            // e.g. 200, together with the parse exception.
                            callbackError(callback, response, e);

                        }
                    }
                } else {
                    // Closes the unread body to release the connection; the status code stays
                    // readable for callbackError.
                    response.close();
                    // A null exception lets onError tell a bad status, e.g. 404 or 500, from a
                    // parse failure.
                    callbackError(callback, response, null);

                }
            }
        });
    }

    /**
     * Each build* helper wraps one body builder in a POST to url; they differ only in which body
     * they use.
     */
    private Request buildRequest(String url, Map<String, String> params) {

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.post(builderFormData(params));
        return builder.build();
    }

    private Request buildJsonRequest(String url, Map<String, Object> params) {

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.post(builderJsonFormData(params));
        return builder.build();
    }

    private Request buildFiles(String url, Map<String, List<File>> files) {

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.post(builderFiles(files));
        return builder.build();
    }

    private Request buildRequestFiles(String url, Map<String, Object> params, Map<String, List<File>> files) {

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.post(builderFormDataFiles(params, files));
        return builder.build();

    }

    private Request buildRequestMapFiles(String url, Map<String, Object> params, Map<String, List<File>> files) {

        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.post(builderFormDataMapFiles(params, files));
        return builder.build();

    }

    /**
     * Each entry becomes one URL-encoded field; a null map gives an empty form body.
     */
    private RequestBody builderFormData(Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        return formBuilder.build();
    }

    /**
     * Adds the stored logintoken and uid to params, replacing any caller values for those keys,
     * then serializes the map with a fresh Gson; missing preferences are sent as empty strings.
     * Reads the context field, so it relies on the public method having set it first.
     */
    private RequestBody builderJsonFormData(Map<String, Object> params) {
        //添加公共参数
        params.put("logintoken", SharePrefUtil.getString(context, "logintoken", ""));
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        String s = new Gson().toJson(params);
        Log.e("http--json", s);

        // FormBody inherits RequestBody's static create, so this makes a plain body of the JSON
        // text typed application/json, not a URL-encoded form.
        return FormBody.create(MediaType.parse("application/json"), s);
    }

    /**
     * Puts every file under the single part name multipartName, files first and then each param as
     * a text part; a null list or map adds nothing.
     */
    private MultipartBody builderFormData_files(Map<String, String> params, List<File> files, String multipartName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // Every file is declared image/png whatever its real format; the file contents are
                // read when the body is written, not here.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), files.get(i));
                builder.addFormDataPart(multipartName, files.get(i).getName(), fileBody);
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Each map key is reused as the part name for every file in its list, e.g.
     * {imgs=[a.jpg,b.jpg]} gives two parts named imgs with file names a.jpg and b.jpg; each list
     * must be non-null because its size is read.
     */
    private MultipartBody builderFiles(Map<String, List<File>> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                List<File> file = entry.getValue();

                for (int i = 0; i < file.size(); i++) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file.get(i));
                    String fileName = file.get(i).getName();
                    builder.addFormDataPart(entry.getKey(), fileName, fileBody);
                }
            }
        }

        return builder.build();
    }

    private MultipartBody builderFormDataFiles(Map<String, Object> params, Map<String, List<File>> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (files != null) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                List<File> file = entry.getValue();

                for (int i = 0; i < file.size(); i++) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file.get(i));
                    String fileName = file.get(i).getName();
                    builder.addFormDataPart(entry.getKey(), fileName, fileBody);
                }
            }
        }

        if (params != null) {
            Log.e("http--json", new Gson().toJson(params));
            // The whole params map is serialized into one text part named json, placed after all
            // file parts.
            builder.addFormDataPart("json", new Gson().toJson(params));
        }

        return builder.build();
    }

    private MultipartBody builderFormDataMapFiles(Map<String, Object> params, Map<String, List<File>> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                List<File> file = entry.getValue();

                for (int i = 0; i < file.size(); i++) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file.get(i));
                    String fileName = file.get(i).getName();
                    builder.addFormDataPart(entry.getKey(), fileName, fileBody);
                }
            }
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A non-String value throws ClassCastException here, on the caller's thread,
                // before the request is enqueued.
                builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * On the main thread, passes String results straight to onSuccess and routes BaseBean results
     * by their result code, where "0" means success.
     */
    private void callbackSuccess(final Context context, final BaseCallback callback, final Response response, final Object obj) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback.mType == String.class) {
                        callback.onSuccess(response, obj);
                    } else {

                        if (((BaseBean) obj).result.equals("0")) {
                            callback.onSuccess(response, obj);
                        } else if (((BaseBean) obj).result.equals("2")) {
                            ToastUtil.show("账号过期，请重新登录");
                            SharePrefUtil.saveString(context, "uid", "");
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGOUT);
                            ActivitySwitcher.startFragment(context, LoginFra.class, new Bundle());
                        } else {
                            // Any other code, e.g. "5", shows the server's resultNote and reports
                            // onError with code 1 and an empty exception.
                            ToastUtil.show(((BaseBean) obj).resultNote);
                            callback.onError(response, 1, new Exception());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown in this block, including those from the callback itself,
                    // are printed and dropped, so the caller sees no further callback.
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Reports with the response's HTTP status as the code; e is null for a bad status and the
     * parse exception for unreadable JSON.
     */
    private void callbackError(final BaseCallback callback, final Response response, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, response.code(), e);
            }
        });
    }

    /**
     * Calls onFailure before showing the generic network error toast, resolved through the Context
     * copied when the request was made.
     */
    private void callbackFailure(final Context context, final BaseCallback callback, final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
                ToastUtil.show(context.getString(R.string.httperror));
            }
        });
    }

    /**
     * Lets the caller see every response, successful or not, before its body is parsed.
     */
    private void callbackResponse(final BaseCallback callback, final Response response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
    }

}
