/*
 * Tests the payment and ads plug-ins under Robolectric: the result codes they deliver, the order
 * they build, the answers to sign-in and sign-out, whether a launch came from the store, and the
 * store-page link. Each test starts with a fresh SDK wrapper, no signed-in account, an unpaid pay
 * result, and listeners that collect codes into this instance's lists. Developer info is reloaded
 * whenever a game starts, so a test may remove a key before building a plug-in to see how that
 * plug-in fails.
 */
package com.belsalix.xsdk.vivoNet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.IAPWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.PluginWrapper;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.account.UserAccount;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoNetPluginTest {
    /**
     * Codes are kept in arrival order, and the tests compare whole lists, so one extra or missing
     * callback fails them.
     */
    private final List<Integer> payCodes = new ArrayList<>();
    private final List<Integer> adsCodes = new ArrayList<>();
    /**
     * Each account answer is stored as its outcome and code, such as "success 2", so a single list
     * shows the order across several calls.
     */
    private final List<String> accountAnswers = new ArrayList<>();
    private final ILoginCallback accountCallback = new ILoginCallback() {
        @Override
        public void onSuccessed(int result, String msg) {
            accountAnswers.add("success " + result);
        }

        @Override
        public void onFailed(int result, String msg) {
            accountAnswers.add("failed " + result);
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The wrapper is a process-wide singleton; each test starts from a fresh one.
        Field instance = SDKWrapper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        VivoUnionSDK.setSignInAccount(null);
        // Every payment gets this answer unless a test changes it; with it the plug-in reports
        // code 1.
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
        // The wrapper listeners are static, so each test points them at its own lists rather than
        // an earlier test's.
        IAPWrapper.setResultListener((plugin, code, msg) -> payCodes.add(code));
        AdsWrapper.setResultListener((plugin, code, msg) -> adsCodes.add(code));
        // Starting the game runs PluginWrapper.init, which loads developer info into a new table
        // that this test is free to edit.
        activity = startGame(new Intent());
    }

    private static Activity startGame(Intent intent) {
        Activity game = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // Must come before any plug-in is built, because runOnMainThread posts through the handler
        // this creates.
        PluginWrapper.init(game);
        return game;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IAPAdapter newIAP(Activity game) {
        IAPAdapter iap = new IAPAdapter(game);
        // Lets set-up work queued during construction finish, so isInited and any set-up code are
        // settled before the test goes on.
        idle();
        return iap;
    }

    private static Hashtable<String, String> product() {
        Hashtable<String, String> product = new Hashtable<>();
        product.put("OrderAmount", "600");
        product.put("CpOrderNumber", "order-1");
        product.put("VivoSignature", "sig-1");
        product.put("VivoSignature2", "sig-2");
        product.put("product_name", "Gems");
        product.put("OrderDesc", "60 gems");
        return product;
    }

    @Test
    public void appStartHandsDeveloperIdsToTheSdks() {
        // The application class and both SDK app ids are already in place before any Activity or
        // plug-in exists, so they come from app start.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VApplication);
        assertEquals("105000001", VivoUnionSDK.appId);
        assertEquals("ads-app-2001", VivoAdManager.getInstance().appId);
    }

    @Test
    public void paymentSetUpTakesAppIdFromDeveloperInfo() {
        newIAP(activity);
        assertTrue(SDKWrapper.getInstance().isInited());
        assertEquals("105000001", SDKWrapper.getInstance().getAppId());
        // A set-up that finds its app id reports no code at all.
        assertEquals(Arrays.asList(), payCodes);
    }

    @Test
    public void setUpWithoutAppIdReportsSixAndRefusesPayment() {
        // getDeveloperInfo returns the live table, so the plug-in built next no longer sees the
        // app id key.
        PluginWrapper.getDeveloperInfo().remove("VivoAppId");
        IAPAdapter iap = newIAP(activity);
        iap.payForProduct(product());
        idle();
        // Set-up plus one payment yield two 6 codes and nothing else.
        assertEquals(Arrays.asList(6, 6), payCodes);
    }

    @Test
    public void payBuildsOrderFromKeysAndMapsTheAnswer() {
        IAPAdapter iap = newIAP(activity);
        iap.payForProduct(product());
        idle();
        VivoPayInfo order = VivoUnionSDK.lastPayInfo;
        assertEquals("600", order.orderAmount);
        assertEquals("order-1", order.cpOrderNo);
        // Both signature keys are given, and the second one wins.
        assertEquals("sig-2", order.vivoSignature);
        assertEquals("Gems", order.productName);
        assertEquals("60 gems", order.productDesc);
        assertEquals("105000001", order.appId);
        // Empty because nobody has signed in yet; after a login this field holds the user name.
        assertEquals("", order.extUid);
        VivoUnionSDK.setPayResult(0);
        iap.payForProduct(product());
        idle();
        VivoUnionSDK.setPayResult(-1);
        iap.payForProduct(product());
        idle();
        // Traces the pay answers: the unpaid answer from setUp gives 1, answer 0 gives 0 and
        // answer -1 gives 2.
        assertEquals(Arrays.asList(1, 0, 2), payCodes);
    }

    @Test
    public void payRefusedWithoutNetworkOrProductInfo() {
        IAPAdapter iap = newIAP(activity);
        // A null product is turned down with code 1.
        iap.payForProduct(null);
        idle();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next payment is expected to fail with code 3.
        shadowOf(cm).setActiveNetworkInfo(null);
        iap.payForProduct(product());
        idle();
        assertEquals(Arrays.asList(1, 3), payCodes);
    }

    @Test
    public void showAdsLoadsAndPlaysTheRewardedVideo() {
        AdsAdapter ads = new AdsAdapter(activity);
        ads.showAds(1);
        idle();
        // One showAds call yields three codes, 2, 2 and 4, in this order.
        assertEquals(Arrays.asList(2, 2, 4), adsCodes);
    }

    @Test
    public void adSetUpWithoutPositionIdFailsToLoad() {
        // Without a position id the ad fails to load, leaving a single 3.
        PluginWrapper.getDeveloperInfo().remove("VivoPosID");
        AdsAdapter ads = new AdsAdapter(activity);
        ads.showAds(1);
        idle();
        assertEquals(Arrays.asList(3), adsCodes);
    }

    @Test
    public void loginKeepsUserNameAsPaymentExtUid() {
        IAPAdapter iap = newIAP(activity);
        // Real-name switch on, age 20, not exempt.
        VivoUnionSDK.setSignInAccount(new UserAccount("open-1", "player-1", "token-1", true, 20, false));
        SDKWrapper.getInstance().userLogin(activity, accountCallback);
        idle();
        assertEquals(Arrays.asList("success 2"), accountAnswers);
        iap.payForProduct(product());
        idle();
        // The user name, not the open id, becomes the order's extUid.
        assertEquals("player-1", VivoUnionSDK.lastPayInfo.extUid);
    }

    @Test
    public void loginCancelledOrSignedOutFails() {
        newIAP(activity);
        // No account is signed in, so this login fails with code 6.
        SDKWrapper.getInstance().userLogin(activity, accountCallback);
        idle();
        VivoUnionSDK.setSignInAccount(new UserAccount("open-1", "player-1", "token-1", true, 20, false));
        SDKWrapper.getInstance().userLogin(activity, accountCallback);
        idle();
        // Signing out is reported to the same callback as failure 5 straight away, with no idle.
        VivoUnionSDK.userSignOut();
        assertEquals(Arrays.asList("failed 6", "success 2", "failed 5"), accountAnswers);
        assertFalse(SDKWrapper.getInstance().isLoggedIn());
    }

    @Test
    public void logoutSucceeds() {
        // Logout needs no plug-in, sign-in or idle: the answer "success 7" arrives before the call
        // returns.
        SDKWrapper.getInstance().userLogout(activity, accountCallback);
        assertEquals(Arrays.asList("success 7"), accountAnswers);
    }

    @Test
    public void launchFromTheStoreIsRecognised() {
        // The launch Intent carries the store's package as fromPackage.
        newIAP(startGame(new Intent().putExtra("fromPackage", "com.vivo.game")));
        assertTrue(SDKWrapper.getInstance().isLaunchWithStore());
    }

    @Test
    public void launchFromAnotherPackageIsNotFromTheStore() {
        newIAP(startGame(new Intent().putExtra("fromPackage", "com.example.other")));
        assertFalse(SDKWrapper.getInstance().isLaunchWithStore());
    }

    @Test
    public void gotoStorePageOpensTheGamesStorePage() {
        newIAP(activity);
        SDKWrapper.getInstance().gotoStorePage();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The link names the game's package both as pkgName and inside t_from.
        assertEquals("vivogame://game.vivo.com/openjump?j_type=1&pkgName=com.belsalix.xsdk.vivoNet"
                + "&t_from=Privilege_com.belsalix.xsdk.vivoNet", started.getDataString());
    }

    @Test
    public void bothPluginsReportTheirFacts() {
        IAPAdapter iap = newIAP(activity);
        AdsAdapter ads = new AdsAdapter(activity);
        iap.setDebugMode(true);
        ads.setDebugMode(true);
        // The order info string is expected to equal the plug-in name as well.
        for (String name : Arrays.asList(iap.getPluginName(), ads.getPluginName(), iap.getOrderInfo())) {
            assertEquals("vivoNet", name);
        }
        assertEquals("1.0.1", iap.getPluginVersion());
        assertEquals("1.0.1", ads.getPluginVersion());
        assertEquals("4.6.0", iap.getSDKVersion());
        assertEquals("4.6.0", ads.getSDKVersion());
        // Each plug-in claims only its own function.
        assertTrue(iap.isSupportFunction("payForProduct"));
        assertFalse(iap.isSupportFunction("showAds"));
        assertTrue(ads.isSupportFunction("showAds"));
        assertFalse(ads.isSupportFunction("payForProduct"));
    }
}
