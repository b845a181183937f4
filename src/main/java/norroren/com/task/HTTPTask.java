/*
 * Wraps one shared OkHttpClient, so all SDK requests reuse its connection pool and timeouts. get,
 * rawPost and multipartPost each build a Request with the given headers, enqueue it and return at
 * once.
 */
package norroren.com.task;

import java.io.File;
import java.util.concurrent.TimeUnit;

import norroren.com.request_body.ProgressRequestBody;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * Process-wide singleton for the SDK's HTTP calls. Every call is asynchronous: OkHttp runs it on
 * its own threads and reports to the given callback.
 */
public class HTTPTask {
    public static HTTPTask instance;

    public OkHttpClient client;

    /**
     * A connect may take 30 seconds, and each read or write 60; OkHttp applies these per socket
     * operation, not to a whole upload.
     */
    public HTTPTask() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static HTTPTask getInstance() {
        // Created lazily on first use; later calls return the same client.
        if (instance == null)
            instance = new HTTPTask();
        return instance;
    }

    public void get(String url, Headers headers, Callback callback) {
        Timber.d("GET " + url);
        // headers() replaces all headers on the builder, so the caller's set is exactly what is
        // sent.
        Request request = new Request.Builder().url(url).headers(headers).get().build();
        client.newCall(request).enqueue(callback);
    }

    public void rawPost(String url, RequestBody body, Headers headers, Callback callback) {
        Timber.d("POST " + url);
        Request request = new Request.Builder().url(url).headers(headers).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends the file as the "file" part of a multipart form. The listener hears the upload
     * progress in percent.
     */
    public void multipartPost(String url, Headers headers, File file, MediaType mediaType, Callback callback, ProgressRequestBody.Listener listener) {
        Timber.d("POST multipart " + url);
        // The file is read when OkHttp writes the body on its own thread, not here, so it must
        // still exist at that point.
        RequestBody fileBody = new ProgressRequestBody(RequestBody.create(mediaType, file), listener);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url).headers(headers).post(body).build();
        client.newCall(request).enqueue(callback);
    }
}
