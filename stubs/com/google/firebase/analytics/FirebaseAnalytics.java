// Stand-in for Firebase Analytics, which no registry reached here serves: only what BaseConfig
// calls. logEvent prints the event's name and bundle instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Unlike Firebase Analytics, logEvent only prints events and getInstance returns a new object each
 * call.
 */
public final class FirebaseAnalytics {
    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category", ITEM_NAME = "item_name", ITEM_ID = "item_id";
    }

    public static final class Event {
        public static final String VIEW_ITEM = "view_item";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        System.out.println("analytics: " + name + " " + params);
    }
}
