package com.gizwits.maikeweier.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the update server for the latest app version. The server's address is the system property
 * "version.url" (the whole URL of the version query); the default is a placeholder to fill in.
 */
public class VersionInterface {

    private static final String DEFAULT_VERSION_URL = "https://YOUR_UPDATE_SERVER/version";

    interface Api {
        @GET
        Observable<ResponseBody> getVersion(@Url String url);
    }

    private static final VersionInterface instance = new VersionInterface();

    public static VersionInterface getInstance() {
        return instance;
    }

    /**
     * Emits the raw reply text on the main thread: an XML document whose <string> element holds
     * the UpdateBean JSON (SplashActivity parses it).
     */
    public Observable<String> getVersion() {
        String url = System.getProperty("version.url", DEFAULT_VERSION_URL);
        Api api = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
        return api.getVersion(url)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody body) {
                        try {
                            return body.string();
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
