package provider;

import android.app.Activity;
import android.content.Context;

import channel.MethodResult;

import java.lang.ref.WeakReference;

/**
 * The references that the caller sets before using the library: null until set.
 */
public final class PluginProvider {
    public static WeakReference<Context> context;
    public static WeakReference<Activity> activity;
    public static WeakReference<MethodResult> result;

    private PluginProvider() {
    }
}
