/*
 * Tests the exit dialog and the real-name check against the store SDK's recording singletons.
 * Confirming exit should reach the game's callback, count one SDK exit and report under key 109
 * how long the dialog was open. Cancelling should reach only the game. The real-name check should
 * answer 0 for a verified account, 3 with no account and 4 for an exempt unverified one. For an
 * unverified account that is not exempt, it should send a jump command instead of a status.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.account.AccountState;
import com.vivo.unionsdk.account.UserAccount;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.exit.ExitDialog;
import com.vivo.unionsdk.manager.UnionManager;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.realname.RealNameHelper;
import com.vivo.unionsdk.report.DataReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExitAndRealNameTest {
    /**
     * The dialog stays open at least this long before the click, which sets the lower bound of the
     * reported time.
     */
    private static final long OPEN_MILLIS = 100;
    private final List<String> heard = new ArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();
    private Activity activity;

    /**
     * Reports, command lists and the current account live in process-wide singletons, so they are
     * emptied before each test. The exit count is not reset, so tests compare it before and after.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataReporter.REPORTS.clear();
        CommandClient.getInstance().commands.clear();
        CommandClient.getInstance().packageNames.clear();
        AccountState.getInstance().setCurrent(null);
    }

    private AlertDialog showExitDialogAndAnswer(int button) throws InterruptedException {
        new ExitDialog(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                heard.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                heard.add("confirm");
            }
        }).show();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A real wall-clock wait, because the dialog stamps its start with
        // System.currentTimeMillis.
        Thread.sleep(OPEN_MILLIS);
        dialog.getButton(button).performClick();
        // Runs the work the click queued on the main looper before the test reads the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void checkRealName() {
        new RealNameHelper().checkRealName(activity, statuses::add);
    }

    @Test
    public void confirmingExitTellsGameAndSdkAndReportsTimeOpen() throws InterruptedException {
        int exits = UnionManager.getInstance().exitCount;
        long before = System.currentTimeMillis();
        AlertDialog dialog = showExitDialogAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm"), heard);
        assertEquals(exits + 1, UnionManager.getInstance().exitCount);
        assertEquals(1, DataReporter.REPORTS.size());
        Map<String, String> report = DataReporter.REPORTS.get(0);
        assertEquals("109", report.get("key"));
        long open = Long.parseLong(report.get("value"));
        // Example: sleeping 100 ms and clicking at 103 ms gives 103, which must lie between 100
        // and the time elapsed since before, which was taken ahead of show.
        assertTrue(open >= OPEN_MILLIS && open <= System.currentTimeMillis() - before);
    }

    @Test
    public void cancellingExitTellsGameOnly() throws InterruptedException {
        int exits = UnionManager.getInstance().exitCount;
        AlertDialog dialog = showExitDialogAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("cancel"), heard);
        // Cancelling leaves the exit count unchanged and sends no report.
        assertEquals(exits, UnionManager.getInstance().exitCount);
        assertEquals(0, DataReporter.REPORTS.size());
    }

    @Test
    public void realNameVerifiedAccountGivesZero() {
        AccountState.getInstance().setCurrent(new UserAccount("open-1", "player-1", "token-1", true, 20, false));
        // The test does not idle here, so the status must be delivered before checkRealName
        // returns.
        checkRealName();
        assertEquals(Arrays.asList(0), statuses);
    }

    @Test
    public void realNameFailsWithoutAccount() {
        checkRealName();
        assertEquals(Arrays.asList(3), statuses);
    }

    @Test
    public void unverifiedUserAccountIsExemptOrSentToVerify() {
        AccountState.getInstance().setCurrent(new UserAccount("open-1", "player-1", "token-1", false, 20, true));
        checkRealName();
        assertEquals(Arrays.asList(4), statuses);
        AccountState.getInstance().setCurrent(new UserAccount("open-2", "player-2", "token-2", false, 15, false));
        checkRealName();
        // The second account, unverified and not exempt, adds no status, so the list still holds
        // only the first 4.
        assertEquals(Arrays.asList(4), statuses);
        JumpCommand command = CommandClient.getInstance().commands.get(0);
        // Instead, the check sends jump command 53 with from set to 7, addressed to this game's
        // package.
        assertEquals(53, command.id);
        assertEquals("7", command.params.get("from"));
        assertEquals(Arrays.asList(activity.getPackageName()), CommandClient.getInstance().packageNames);
    }
}
