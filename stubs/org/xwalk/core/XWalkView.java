// Stand-in for the Crosswalk web renderer (not rebuilt): a FrameLayout around Android's own WebView.
package org.xwalk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XWalkView extends FrameLayout {

    private static final String JS_SCHEME = "javascript:";

    private final WebView webView;
    private final XWalkSettings settings;
    private final XWalkNavigationHistory history;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        settings = new XWalkSettings(webView.getSettings());
        history = new XWalkNavigationHistory(webView);
    }

    /**
     * A "javascript:" url runs its script in the current page; otherwise the url (or the given
     * content, with url as its base) is loaded. Calls from other threads are posted to the main one.
     */
    public void load(final String url, final String content) {
        // Crosswalk's XWalkView throws a RuntimeException when load is called off the UI thread.
        // This stub posts the call to the main thread instead, so a caller on another thread gets
        // no error, and the load happens later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    load(url, content);
                }
            });
            return;
        }
        if (url.startsWith(JS_SCHEME)) {
            webView.evaluateJavascript(url.substring(JS_SCHEME.length()), null);
        } else if (content != null) {
            webView.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    /** The current page's url, "" before any load. */
    public String getUrl() {
        String url = webView.getUrl();
        return url == null ? "" : url;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return history;
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void setResourceClient(final XWalkResourceClient client) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onLoadStarted(XWalkView.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onLoadFinished(XWalkView.this, url);
            }
        });
    }

    /**
     * WebView only exposes methods carrying android.webkit.JavascriptInterface, while the app marks
     * its methods with org.xwalk.core.JavascriptInterface; a JsBridge forwarding to target is
     * therefore what the page sees under name.
     */
    public void addJavascriptInterface(Object target, String name) {
        // Only the methods JsBridge declares reach the page. A target method with any other name
        // or parameter types is never called. Crosswalk's own XWalkView works differently: it
        // exposes to the page every public method of target that carries
        // org.xwalk.core.JavascriptInterface.
        webView.addJavascriptInterface(new JsBridge(target), name);
    }

    /**
     * The page-callable methods the app's bridge objects offer. Each one calls the target's public
     * method of the same name and parameters, if the target has it marked with
     * org.xwalk.core.JavascriptInterface; otherwise it does nothing.
     */
    public static class JsBridge {

        private final Object target;

        JsBridge(Object target) {
            this.target = target;
        }

        private void forward(String method, Class<?>[] types, Object... args) {
            Method m;
            try {
                m = target.getClass().getMethod(method, types);
            } catch (NoSuchMethodException e) {
                return;
            }
            if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                return;
            }
            try {
                m.invoke(target, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }

        private static final Class<?>[] NONE = new Class<?>[0];
        private static final Class<?>[] STRING = {String.class};
        private static final Class<?>[] INT = {int.class};
        private static final Class<?>[] BOOLEAN = {boolean.class};

        @android.webkit.JavascriptInterface
        public void sendCmd(String json) {
            forward("sendCmd", STRING, json);
        }

        @android.webkit.JavascriptInterface
        public void getDeviceStatus() {
            forward("getDeviceStatus", NONE);
        }

        @android.webkit.JavascriptInterface
        public void setTitle(String title) {
            forward("setTitle", STRING, title);
        }

        @android.webkit.JavascriptInterface
        public void setLeftBarButton(int style) {
            forward("setLeftBarButton", INT, style);
        }

        @android.webkit.JavascriptInterface
        public void setRightBarButton(int style) {
            forward("setRightBarButton", INT, style);
        }

        @android.webkit.JavascriptInterface
        public void goBack() {
            forward("goBack", NONE);
        }

        @android.webkit.JavascriptInterface
        public void showToast(String msg) {
            forward("showToast", STRING, msg);
        }

        @android.webkit.JavascriptInterface
        public void showLoading(boolean isShow) {
            forward("showLoading", BOOLEAN, isShow);
        }

        @android.webkit.JavascriptInterface
        public void setLeftActionEnable(int enable) {
            forward("setLeftActionEnable", INT, enable);
        }

        @android.webkit.JavascriptInterface
        public void setRightBarButtonText(String text) {
            forward("setRightBarButtonText", STRING, text);
        }

        @android.webkit.JavascriptInterface
        public void getSceneDeviceList(String name) {
            forward("getSceneDeviceList", STRING, name);
        }

        @android.webkit.JavascriptInterface
        public void getDeviceList() {
            forward("getDeviceList", NONE);
        }

        @android.webkit.JavascriptInterface
        public void updateScene(String jsonData) {
            forward("updateScene", STRING, jsonData);
        }

        @android.webkit.JavascriptInterface
        public void executeScene(String name) {
            forward("executeScene", STRING, name);
        }
    }
}
