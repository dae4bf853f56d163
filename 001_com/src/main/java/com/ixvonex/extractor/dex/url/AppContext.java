package com.ixvonex.extractor.dex.url;

import android.content.Context;

import com.ixvonex.extractor.dex.ytb.parse.HotFixManager;

import kotlin.UninitializedPropertyAccessException;

/**
 * The host application's context, as the host's getter hands it over; null before the host has
 * set its getter.
 */
public class AppContext {
    public static Context getContext() {
        try {
            return HotFixManager.INSTANCE.getGetter().getContext();
        } catch (UninitializedPropertyAccessException e) {
            return null;
        }
    }
}
