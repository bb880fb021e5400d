/*
 * The application object. It keeps the live activities so exitApp can close them, remembers the
 * activity that is resumed (SystemUtil.isForeground reads it), starts the push service and gives
 * Logger its Android log adapter.
 */
package com.dralenia.itmanager.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;

    /**
     * Activities between their addActivity and removeActivity calls.
     */
    private List<Activity> activities = new ArrayList<>();

    /**
     * The activity that was resumed last and has not been paused since; null when none is.
     */
    private Activity resumedActivity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        // Cleared first, so an App created again in the same process (as under tests) logs each
        // line once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }

    /**
     * Finishes every live activity; the process keeps running, so an activity started just before
     * this call (the login screen) survives.
     */
    public void exitApp() {
        // A copy, because a finished activity removes itself from the list in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
