// Stand-in for the drama content SDK's entry (the SDK and its content server are not served here). start() reads
// the dramas of stubs/data/dramas.json (working directory) and reports on the main thread; the widgets are
// plain player Fragments and the service answers drama requests from the same data.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.core.DJXServiceImpl;
import com.bytedance.sdk.djx.core.DJXWidgetImpl;
import com.bytedance.sdk.djx.core.DramaCatalog;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public final class DJXSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final IDJXService SERVICE = new DJXServiceImpl();
    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return started ? DJXWidgetImpl.draw(params == null ? DJXWidgetDrawParams.obtain() : params) : null;
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return started && params != null ? DJXWidgetImpl.detail(params) : null;
        }
    };

    private static Context appContext;
    private static String configName;
    private static DJXSdkConfig config;
    private static volatile boolean started;

    private DJXSdk() {
    }

    public static synchronized void init(Context context, String name, DJXSdkConfig sdkConfig) {
        appContext = context.getApplicationContext();
        configName = name;
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        boolean success;
        String message;
        synchronized (DJXSdk.class) {
            if (appContext == null) {
                success = false;
                message = "DJXSdk.init was not called";
            } else if (started) {
                success = true;
                message = "already started";
            } else {
                try {
                    int count = DramaCatalog.load();
                    started = true;
                    success = true;
                    message = count + " dramas";
                } catch (Exception e) {
                    success = false;
                    message = "cannot read " + DramaCatalog.DATA_FILE + ": " + e.getMessage();
                }
            }
        }
        if (listener != null) {
            final boolean ok = success;
            final String msg = message;
            MAIN.post(() -> listener.onStartComplete(ok, msg));
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }
}
