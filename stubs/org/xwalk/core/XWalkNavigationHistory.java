// Stand-in for the Crosswalk web renderer (not rebuilt): back/forward history of the wrapped WebView.
package org.xwalk.core;

import android.webkit.WebView;

public class XWalkNavigationHistory {

    public enum Direction {
        BACKWARD, FORWARD
    }

    private final WebView webView;

    XWalkNavigationHistory(WebView webView) {
        this.webView = webView;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void navigate(Direction direction, int steps) {
        webView.goBackOrForward(direction == Direction.BACKWARD ? -steps : steps);
    }

    public void clear() {
        webView.clearHistory();
    }

    /** Number of entries in the history. */
    public int size() {
        return webView.copyBackForwardList().getSize();
    }
}
