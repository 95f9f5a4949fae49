/*
 * Implements the framework's in-app purchase interface on top of the vivo union SDK payment call.
 * Construction stores the Activity, publishes itself as the static instance and configures, which
 * on the main thread hands the developer info and this adapter to the shared SDKWrapper so it
 * reads the app id and records this adapter. payForProduct checks on the main thread that
 * SDKWrapper is initialised, the network is reachable and product info exists; payInSDK then maps
 * the product table, plus the app id and user id held by SDKWrapper, into a VivoPayInfo and starts
 * payment. Each outcome becomes a numeric code sent to IAPWrapper through payResult.
 */
package com.belsalix.xsdk.vivoNet;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsalix.xsdk.IAPWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.InterfaceIAP;
import com.belsalix.xsdk.PluginHelper;
import com.belsalix.xsdk.PluginWrapper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Only provide iap function
 */
public class IAPAdapter implements InterfaceIAP {
    private static final String LOG_TAG = "vivoNet.IAPAdapter";
    private Activity mActivity = null;
    private static IAPAdapter mInstance = null;
    private VivoPayInfo mVivoPayInfo;

    public IAPAdapter(Context context) {
        this.mActivity = (Activity) context;
        mInstance = this;
        this.configDeveloperInfo(PluginWrapper.getDeveloperInfo());
    }

    @Override
    public boolean isSupportFunction(String name) {
        boolean ret = true;
        // getMethods includes inherited public methods, so a name matching any public method here
        // or in a supertype gives true, and no match gives false.
        Method[] methods = IAPAdapter.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                ret = true;
                break;
            }
            ret = false;
        }
        return ret;
    }

    /**
     * Developer set parameters in DeveloperInfo.xml in assets/plugins:
     *
     * @param curDevInfo the info of the developer
     */
    @Override
    public void configDeveloperInfo(Hashtable<String, String> curDevInfo) {
        Log.e(LOG_TAG, "configDeveloperInfo invoked " + curDevInfo.toString());

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // SDKWrapper.initSDK returns false when the developer info has no VivoAppId, which
                // reports code 6; its callback codes are 5 for success and 6 for failure.
                if (!SDKWrapper.getInstance().initSDK(mActivity, curDevInfo, mInstance, new ILoginCallback() {

                    @Override
                    public void onSuccessed(int result, String msg) {
                        payResult(5, msg);
                    }

                    @Override
                    public void onFailed(int result, String msg) {
                        payResult(6, "initSDK failed! " + msg);
                    }

                })) {
                    payResult(6, "SDKWrapper.getInstance().initSDK return false");
                }
            }
        });


    }

    @Override
    public void payForProduct(Hashtable<String, String> productInfo) {
        Log.e(LOG_TAG, "payForProduct");

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 判断是否初始化成功
                if (!SDKWrapper.getInstance().isInited()) {
                    payResult(6, "inited fialed!");
                } else if (!PluginHelper.networkReachable(mActivity)) {
                    payResult(3, "Network not available!");
                } else if (productInfo == null) {
                    // productInfo is null
                    payResult(1, "ProductInfo error!");
                } else {
                    payInSDK(productInfo);
                }
            }
        });


    }

    // 在sdk中支付
    private void payInSDK(Hashtable<String, String> productInfo) {
        try {
            // Defaults to "0", and a present "0" also leaves "0"; for example OrderAmount=600
            // sends "600" while a missing key sends "0".
            String OrderAmount = "0";
            if (productInfo.get("OrderAmount") != null && !productInfo.get("OrderAmount").equals("0")) {
                OrderAmount = productInfo.get("OrderAmount");
            }
            String CpOrderNumber;
            if (productInfo.get("CpOrderNumber") != null) {
                CpOrderNumber = productInfo.get("CpOrderNumber");
            } else {
                CpOrderNumber = "";
            }
            String VivoSignature;
            // VivoSignature2 wins over VivoSignature when both are present; with neither an empty
            // signature is sent.
            if (productInfo.get("VivoSignature2") != null) {
                VivoSignature = productInfo.get("VivoSignature2");
            } else  if (productInfo.get("VivoSignature") != null){
                VivoSignature = productInfo.get("VivoSignature");
            }else {
                VivoSignature = "";
            }
            String OrderTitle = productInfo.get("OrderTitle");
            // Title and description fall back to product_name and coin_name; when both keys of a
            // pair are missing the value stays null and reaches the builder as null.
            if (OrderTitle == null){
                OrderTitle = productInfo.get("product_name");
            }
            String OrderDesc = productInfo.get("OrderDesc");
            if (OrderDesc == null){
                OrderDesc = productInfo.get("coin_name");
            }
            // The app id comes from SDKWrapper's VivoAppId entry and the user id from a successful
            // userLogin, so paying before login sends an empty extUid.
            String vivoAppId = SDKWrapper.getInstance().getAppId();
            String extUid = SDKWrapper.getInstance().getUserId();
            if (extUid == null) {
                extUid = "";
            }
            String NotifyUrl;
            if (productInfo.get("NotifyUrl") != null){
                NotifyUrl = productInfo.get("NotifyUrl");
            }else {
                NotifyUrl = "";
            }
            String ExtInfo;
            if (productInfo.get("ExtInfo") != null){
                ExtInfo = productInfo.get("ExtInfo");
            }else {
                ExtInfo = "";
            }
            logD("totalPrice === " + OrderAmount);
            logD("rechargeOrderId === " + CpOrderNumber);
            logD("vivoSignature === " + VivoSignature);
            logD("productName === " + OrderTitle);
            logD("productDes === " + OrderDesc);
            logD("appId === " + vivoAppId);
            logD("muid === " + extUid);
            logD("notifyUrl === " + NotifyUrl);
            logD("extInfo === " + ExtInfo);


            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();

            builder.setProductName(OrderTitle).
                    setProductDesc(OrderDesc).
                    setOrderAmount(OrderAmount).
                    setVivoSignature(VivoSignature).
                    setAppId(vivoAppId).
                    setCpOrderNo(CpOrderNumber).
                    setNotifyUrl(NotifyUrl).
                    setExtInfo(ExtInfo).
                    setExtUid(extUid);

            VivoPayInfo info = builder.build();
            // Result mapping: SDK code 0 reports 0, -1 reports 2, and any other code is logged and
            // reports 1.
            VivoUnionSDK.payV2(mActivity, info, new VivoPayCallback() {
                @Override
                public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                    if (resultCode == 0) {
                        payResult(0, "\u05a7\ufffd\ufffd\ufffd\u0279\ufffd");
                    } else if (resultCode == -1) {
                        payResult(2, "\u0221\ufffd\ufffd\u05a7\ufffd\ufffd");
                    } else {
                        logD("payResult === " + resultCode);
                        payResult(1, "\u05a7\ufffd\ufffd\u02a7\ufffd\ufffd");
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while building or starting the payment is logged and reported as code
            // 1, the same code as a generic payment failure.
            Log.e(LOG_TAG, "payInSDK error", e);
            payResult(1, "payInSDK error");
        }

    }

    @Override
    public void setDebugMode(boolean debug) {
        Log.e(LOG_TAG, "setDebugMode(" + debug + ") invoked! it is not used.");
    }

    protected void logE(String msg, Exception e) {
        if (e == null) {
            PluginHelper.logE(LOG_TAG, msg);
        } else {
            PluginHelper.logE(LOG_TAG, msg, e);
        }
    }

    /**
     * Same as logD, but an exception thrown by the logger is caught and logged through logE.
     */
    protected void logd(String msg) {
        try {
            PluginHelper.logD(LOG_TAG, msg);
        } catch (Exception e) {
            logE("logD error", e);
        }

    }

    protected void logD(String msg) {
        PluginHelper.logD(LOG_TAG, msg);
    }

    @Override
    public String getSDKVersion() {
        return SDKWrapper.getInstance().getSDKVersion();
    }

    @Override
    public String getPluginVersion() {
        return SDKWrapper.getInstance().getPluginVersion();
    }

    @Override
    public String getPluginName() {
        return SDKWrapper.getInstance().getPluginName();
    }

    public void payResult(int code, String msg) {
        Log.e(LOG_TAG, "payResult: " + code + " msg : " + msg);
        // Only the code reaches IAPWrapper; msg is logged here and an empty string is passed on.
        IAPWrapper.onPayResult(mInstance, code, "");
    }

    public String getOrderInfo() {
        // Returns the fixed plugin name, not data about any order.
        return "vivoNet";
    }

}
