package com.gizwits.maikeweier.http;

import com.gizwits.maikeweier.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared setup for the Gizwits OpenAPI calls of GroupInterface and SceneInterface. The domain and
 * the user token change after login and on token refresh, so both are read for every request.
 */
class OpenApi {

    private static final String APP_ID = "YOUR_GIZWITS_APP_ID";
    private static final MediaType JSON = MediaType.parse("application/json");

    private static final Interceptor headers = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder()
                    .header("X-Gizwits-Application-Id", APP_ID)
                    .header("X-Gizwits-User-token", MyApplication.getInstance().getCurrUser().getToken())
                    .build();
            return chain.proceed(request);
        }
    };

    /**
     * A service on the current OpenAPI domain. The client is made per call too, so it takes the
     * platform's trust settings of the moment (a run may trust a local stand-in server).
     */
    static <S> S create(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getOpenAPIDomain())
                .client(new OkHttpClient.Builder().addInterceptor(headers).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    static RequestBody json(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, where callers touch
     * views.
     */
    static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
