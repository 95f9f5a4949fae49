package com.belsalix.xsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds what the plug-ins share: the game's developer info, the main thread and the listeners.
 * The game calls init with its Activity before it creates any plug-in.
 */
public class PluginWrapper {
    private static final String LOG_TAG = "PluginWrapper";
    private static final String DEVELOPER_INFO = "plugins/DeveloperInfo.xml";
    private static Handler sMainHandler = null;
    private static Hashtable<String, String> sDeveloperInfo = new Hashtable<String, String>();
    private static final List<PluginListener> sListeners = new ArrayList<PluginListener>();

    public static void init(Context context) {
        sMainHandler = new Handler(Looper.getMainLooper());
        sDeveloperInfo = loadDeveloperInfo(context);
    }

    /**
     * Every Param of assets/plugins/DeveloperInfo.xml: the first attribute is the key, the second
     * the value.
     */
    public static Hashtable<String, String> getDeveloperInfo() {
        return sDeveloperInfo;
    }

    private static Hashtable<String, String> loadDeveloperInfo(Context context) {
        Hashtable<String, String> info = new Hashtable<String, String>();
        try (InputStream is = context.getAssets().open(DEVELOPER_INFO)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Param".equals(parser.getName())) {
                    info.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
                }
            }
        } catch (Exception e) {
            PluginHelper.logE(LOG_TAG, "read " + DEVELOPER_INFO + " failed", e);
        }
        return info;
    }

    public static void runOnMainThread(Runnable task) {
        sMainHandler.post(task);
    }

    public static void addListener(PluginListener listener) {
        sListeners.add(listener);
    }
}
