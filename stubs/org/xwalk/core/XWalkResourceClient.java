// Stand-in for the Crosswalk web renderer (not rebuilt): page-load callbacks of an XWalkView.
package org.xwalk.core;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    /** A page load began (main frame). */
    public void onLoadStarted(XWalkView view, String url) {
    }

    /** A page load ended (main frame). */
    public void onLoadFinished(XWalkView view, String url) {
    }
}
