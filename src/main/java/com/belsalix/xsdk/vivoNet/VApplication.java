/*
 * Application subclass that starts the vivo union SDK and the vivo ad manager when the process
 * starts, using ids read from the bundled developer info XML. onCreate parses the file through
 * loadxml first, then starts each SDK whose id was found.
 */
package com.belsalix.xsdk.vivoNet;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VApplication extends Application {
    private String VivoAppId;
    private String mAdsAppId;
    private String mAdPosId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the SDK inits, because it fills the ids. If parsing fails, an id that
        // was not read stays null and its SDK is not started.
        loadxml();
        if (VivoAppId != null) {
            VivoUnionSDK.initSdk(this, VivoAppId, false);
        }
        if (mAdsAppId != null) {
            VivoAdManager.getInstance().init(this, mAdsAppId);
        }
    }


    public void loadxml() {

        InputStream is = null;
        try {
            is = this.getAssets().open("plugins/DeveloperInfo.xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Each Param tag is read by position, attribute 0 as the key and attribute 1 as
                // the value, so attributes in another order are not matched; keys other than these
                // three are skipped.
                if (eventType == XmlPullParser.START_TAG && "Param".equals(parser.getName())) {
                    if (parser.getAttributeValue(0).equals("VivoAppId")) {
                        VivoAppId = parser.getAttributeValue(1);
                    } else if (parser.getAttributeValue(0).equals("VivoAdsAppID")) {
                        mAdsAppId = parser.getAttributeValue(1);
                    } else  if (parser.getAttributeValue(0).equals("VivoPosID")) {
                        mAdPosId = parser.getAttributeValue(1);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, ends parsing here; ids read before it are kept
            // and the rest stay null.
            e.printStackTrace();
        } finally {
            // Closed in finally so the asset stream is released whether or not parsing succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
