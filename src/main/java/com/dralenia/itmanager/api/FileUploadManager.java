/*
 * Both public methods build a multipart form, add one "file" part per path through addFiles, and
 * pass the body to upload. upload returns an Observable that makes the blocking OkHttp call only
 * when subscribed, and each caller subscribes it on the io scheduler. All requests share the
 * static client, whose TokenInterceptor adds the bearer header. The server's JSON is read as
 * ResponeBean and reduced to its message text, which only headUpload acts on.
 */
package com.dralenia.itmanager.api;

import com.dralenia.itmanager.api.token.TokenInterceptor;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.event.UploadEvent;
import com.dralenia.itmanager.utils.RxBus;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures as multipart/form-data with the access token, on the io thread: the photos of
 * a service confirmation, and the avatar, whose result is posted on RxBus as an UploadEvent.
 */
public class FileUploadManager {

    private static final String ORDER_IMAGE = Api.HOST + "upload/orderImage";
    private static final String HEAD_IMAGE = Api.HOST + "upload/headImage";
    /**
     * Every file is sent as octet-stream, whatever its picture format.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * A single client for the whole process. OkHttp applies the read and write timeouts to each
     * socket operation, not to the whole upload.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new TokenInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Uploads the service photos of an order; an empty list uploads nothing. The result is not
     * reported.
     */
    public static void uploadMany(List<String> paths, String orderId) {
        // Null or empty input returns before any request is built.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("orderId", orderId);
        addFiles(builder, paths);
        // Without observeOn, both consumers run on the io thread. The Disposable is not kept, so
        // nothing can cancel this upload.
        upload(ORDER_IMAGE, builder.build())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only printed; the caller is never told.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Uploads the avatar for the engineer of the token; posts UploadEvent("0") when the server
     * answers "success", else UploadEvent("1").
     */
    public static void headUpload(List<String> paths) {
        // There is no form field besides the files, so the server has only the token to tell whose
        // avatar this is.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        addFiles(builder, paths);
        // observeOn moves the RxBus post onto the main thread.
        upload(HEAD_IMAGE, builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        // Any message other than exactly "success" gives "1", including the ""
                        // that upload returns for a blank or message-less answer.
                        RxBus.getInstance().post(new UploadEvent("success".equals(message) ? "0" : "1"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network, file and JSON errors all give the same "1" as a refused upload.
                        RxBus.getInstance().post(new UploadEvent("1"));
                    }
                });
    }

    private static void addFiles(MultipartBody.Builder builder, List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            // RequestBody.create does not read the file now; a missing file fails when the body is
            // written inside upload's call and reaches onError.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file));
        }
    }

    /**
     * Posts the body when subscribed and emits the answer's message ("" when it has none).
     */
    private static Observable<String> upload(final String url, final RequestBody body) {
        // fromCallable defers the request to subscription, and it cannot emit null, hence the ""
        // fallback below.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request request = new Request.Builder().url(url).post(body).build();
                // try-with-resources closes the response, and so its connection, on every path.
                try (Response response = client.newCall(request).execute()) {
                    // Non-2xx answers are parsed too. Gson returns null for an empty body, and
                    // malformed JSON throws, which ends in onError.
                    ResponeBean bean = new Gson().fromJson(response.body().string(), ResponeBean.class);
                    return bean == null || bean.getMessage() == null ? "" : bean.getMessage();
                }
            }
        });
    }
}
