/*
 * Base for HTTP callbacks that records the concrete type argument T of its subclass in mType at
 * construction. Subclasses must be declared with a concrete type argument. For example, an
 * anonymous new SpotsCallBack<ResultBean>(ctx) { ... } has SpotsCallBack<ResultBean> as its
 * generic superclass, so mType becomes ResultBean.
 */
package com.dorrivik.mapmark.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass declared without a type argument has a plain Class as its superclass, so
            // T cannot be recovered.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Takes the first type argument of the direct superclass only; Gson's canonicalize returns
        // it in Gson's normalized Type form.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    /*请求成功时调用此方法*/
    public abstract void onResponse(Response response);

    /*状态码大于200，小于300 时调用此方法*/
    public abstract void onSuccess(Response response, T t);

    /*状态码400，404，403，500等时调用此方法*/
    public abstract void onError(Response response, int code, Exception e);
}
