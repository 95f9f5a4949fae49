/*
 * Walks a game through one session under Robolectric and prints what each step produced instead of
 * asserting it: start-up, plug-in set-up, sign-in, a payment, a rewarded ad, the store page, the
 * exit dialog and a real-name check. PluginWrapper.init and both result listeners come before the
 * plug-ins are built, so set-up results already reach the listeners. Each step is followed by
 * idle, so work queued on the main looper runs before that step's outcome is printed.
 */
package com.belsalix.xsdk.vivoNet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.IAPWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.PluginWrapper;
import com.vivo.unionsdk.account.UserAccount;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.exit.ExitDialog;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.realname.RealNameHelper;
import com.vivo.unionsdk.report.DataReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Hashtable;

/**
 * Plays the game's part: run with the README's example command. A user account plays the player
 * who signs in; the store's stand-ins answer the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void idle() {
        // Runs every task now queued on the main looper, including any posted through
        // PluginWrapper.runOnMainThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playTheGame() {
        System.out.println("app started: " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", store SDK app id " + VivoUnionSDK.appId);
        // setup drives the Activity through create, start and resume, so it is live before the
        // plug-ins are given it.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Must run before any adapter is built, because it creates the main-thread handler that
        // runOnMainThread posts to and loads the developer info.
        PluginWrapper.init(game);
        System.out.println("developer info: " + PluginWrapper.getDeveloperInfo());
        IAPWrapper.setResultListener((plugin, code, msg) ->
                System.out.println("pay result from " + plugin.getPluginName() + ": " + code));
        AdsWrapper.setResultListener((plugin, code, msg) ->
                System.out.println("ads result from " + plugin.getPluginName() + ": " + code));
        IAPAdapter iap = new IAPAdapter(game);
        AdsAdapter ads = new AdsAdapter(game);
        // Lets any work queued while the two plug-ins were built finish before their facts are
        // read.
        idle();
        System.out.println(iap.getPluginName() + " plug-in " + iap.getPluginVersion() + ", SDK " + iap.getSDKVersion()
                + ", supports payForProduct: " + iap.isSupportFunction("payForProduct"));

        // A sixteen-year-old player with the real-name switch off who is not exempt; the tests
        // expect the user name to become the order's extUid once this player is logged in.
        VivoUnionSDK.setSignInAccount(new UserAccount("open-42", "player42", "token-42", false, 16, false));
        SDKWrapper.getInstance().userLogin(game, new ILoginCallback() {
            @Override
            public void onSuccessed(int result, String msg) {
                System.out.println("login: success " + result + ", uid " + SDKWrapper.getInstance().getUserId());
            }

            @Override
            public void onFailed(int result, String msg) {
                System.out.println("login: failed " + result);
            }
        });
        idle();

        Hashtable<String, String> product = new Hashtable<>();
        product.put("OrderAmount", "600");
        product.put("CpOrderNumber", "order-1001");
        product.put("OrderTitle", "60 gems");
        product.put("VivoSignature", "signed-by-game-server");
        // Sent after sign-in, so the order printed below can carry the player's name as extUid.
        iap.payForProduct(product);
        idle();
        // Reads the order the store SDK last received, showing which fields the plug-in filled in.
        System.out.println("order sent: amount " + VivoUnionSDK.lastPayInfo.orderAmount
                + ", appId " + VivoUnionSDK.lastPayInfo.appId + ", extUid " + VivoUnionSDK.lastPayInfo.extUid);

        ads.showAds(1);
        idle();

        System.out.println("launched from the store: " + SDKWrapper.getInstance().isLaunchWithStore());
        SDKWrapper.getInstance().gotoStorePage();
        // Robolectric records the Intent the game tried to start instead of launching it, so the
        // store link can be read back here.
        System.out.println("store page: " + shadowOf(game).getNextStartedActivity().getDataString());

        new ExitDialog(game, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                System.out.println("exit: cancelled");
            }

            @Override
            public void onExitConfirm() {
                System.out.println("exit: confirmed");
            }
        }).show();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued before the kept reports are read.
        idle();
        System.out.println("kept report: " + DataReporter.REPORTS);

        // The check reads the account state by itself. The command client keeps every command it
        // is given, so the loop below prints each one the check sent, if any.
        new RealNameHelper().checkRealName(game, status -> System.out.println("real-name status: " + status));
        for (JumpCommand command : CommandClient.getInstance().commands) {
            System.out.println("jump command sent: " + command.id + " " + command.params);
        }
    }
}
