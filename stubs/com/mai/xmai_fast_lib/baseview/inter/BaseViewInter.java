// Stand-in for xmai_fast_lib (not served): ids of the shared title-bar frame.
package com.mai.xmai_fast_lib.baseview.inter;

public interface BaseViewInter {

    int getBaseLayoutId();

    /** A ViewGroup inside the base layout that receives the screen's own layout. */
    int getBaseCenterLayoutId();

    int getBaseBarLeftId();

    int getBaseBarRightId();

    int getBaseBarTitleId();
}
