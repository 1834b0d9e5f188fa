/*
 * Sends each IRequest on a new thread of its own. Gson turns the request object's fields into the
 * JSON body, which is POSTed to SERVER_URL plus getMethod(). The reply is parsed as a
 * BaseResultEntity of getEntityClass(). Both listener methods run on that background thread, so
 * callers must move UI work to the main thread, for example with MyPost or runOnUiThread.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 把请求以 JSON POST 到服务器的 方法名 地址，在后台线程上把结果或异常交给回调
 * */
public class NewSender {

    /** 服务器地址 */
    public static String SERVER_URL = "http://127.0.0.1:8080/";

    private static final Gson gson = new Gson();

    public <T> void send(final IRequest<T> request, final RequestListener<T> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseResultEntity<T> result;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + request.getMethod()).openConnection();
                    // Asking for output makes HttpURLConnection send a POST instead of a GET.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
                    }
                    try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // An error status from the server makes getInputStream throw, so it ends
                        // in onError just like a network failure.
                        result = gson.fromJson(in, TypeToken.getParameterized(BaseResultEntity.class, request.getEntityClass()).getType());
                    }
                } catch (Exception e) {
                    listener.onError(e, request);
                    return;
                }
                listener.onReceived(result, request);
            }
        }).start();
    }
}
