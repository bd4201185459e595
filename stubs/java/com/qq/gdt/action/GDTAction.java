/*
 * Stand-in for the GDT user action SDK, an ad service that can't be had here: init keeps the set
 * id and secret key it is given, logAction adds the action to a list, and nothing is sent.
 */
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static String userActionSetId;
    public static String secretKey;
    public static final List<String> actions = new ArrayList<>();

    public static void init(Context context, String userActionSetId, String secretKey) {
        GDTAction.userActionSetId = userActionSetId;
        GDTAction.secretKey = secretKey;
    }

    public static void logAction(String action) {
        actions.add(action);
    }
}
