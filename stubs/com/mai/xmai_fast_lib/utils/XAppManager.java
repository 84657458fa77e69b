// Stand-in for xmai_fast_lib (not served): tracks the presenters' live activities.
package com.mai.xmai_fast_lib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XAppManager {

    public interface DoAllActivityListener {
        void doAll(Activity act);
    }

    private static final XAppManager instance = new XAppManager();

    /** Copy-on-write: every iteration runs over a snapshot, so callbacks may finish or start activities. */
    private final List<Activity> activities = new CopyOnWriteArrayList<Activity>();

    public static XAppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity act) {
        activities.add(act);
    }

    public void removeActivity(Activity act) {
        activities.remove(act);
    }

    /** Runs l on every tracked activity, synchronously on the calling thread. */
    public void doInAllActivity(DoAllActivityListener l) {
        for (Activity act : activities) {
            l.doAll(act);
        }
    }

    public void finishActivity(Activity act) {
        if (act != null) {
            act.finish();
        }
    }

    /** Finishes every tracked instance of cls. */
    public void finishActivity(Class<?> cls) {
        for (Activity act : activities) {
            if (act.getClass() == cls) {
                act.finish();
            }
        }
    }

    /** Finishes every tracked activity; the process is left running (callers pass false). */
    public void AppExit(Context context, boolean flag) {
        for (Activity act : activities) {
            act.finish();
        }
    }
}
