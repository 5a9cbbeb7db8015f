/*
 * Tracks open activities in one shared list so groups of them can be finished at once. Activities
 * join through addActivity and leave through removeActivity, finishActivity or clearActivity. The
 * list holds its references until one of those drops them. Bulk methods loop over a copy because
 * finishing an activity removes it from the list.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈管理
 */
public class ActivityManagerUtils {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static ActivityManagerUtils instance;
    private List<Activity> activityList = new ArrayList<>();

    private ActivityManagerUtils() {

    }

    public static ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    //添加activity
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //移除activity
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //关闭指定activity
    public void finishActivity(Activity activity) {
        activityList.remove(activity);
        activity.finish();
    }

    //关闭指定类的所有activity
    public void finishActivityclass(Class<?> cls) {
        // Loops over a copy because finishActivity removes from activityList, and editing the list
        // being looped would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    //关闭所有activity
    public void clearActivity() {
        // Finishes every tracked activity, then empties the list in one step rather than removing
        // each one during the loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
