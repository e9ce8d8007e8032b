package com.telravik.tool.network.response;

/**
 * Result of an {@code unnamed.HttpClient} call, delivered on the main thread.
 * T is the type the answer's {@code data} is parsed into.
 */
public interface IResponse<T> {

    void onSuccess(T t);

    /** code: the HTTP status or the envelope code (null when no answer came); msg: the reason. */
    void onFailure(String code, String msg);
}
