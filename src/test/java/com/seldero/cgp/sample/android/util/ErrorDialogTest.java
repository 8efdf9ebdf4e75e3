/*
 * Exercises the error dialog helpers under Robolectric against a live activity. Each test makes a
 * helper show a dialog, picks up the most recently shown one, reads its title and message views
 * and clicks a button. The reset tests also seed and read the preferences file the reset is
 * expected to empty, then check whether the activity was finished.
 */
package com.seldero.cgp.sample.android.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mantano.assimil.es.fr.espagnol.perfectionnement.R;
import com.seldero.urms.android.UrmsError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own fully started activity
     * to host dialogs and to finish.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns whichever dialog was shown last, so call it right after the create call under test;
     * the cast assumes the support-library AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted, such as dismissal and the listener's
     * effects, before the test asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Uses the same preferences file name as UrmsStoreService, so tests see exactly what the reset
     * dialog clears.
     */
    private SharedPreferences store() {
        return activity.getSharedPreferences("urms_store", Activity.MODE_PRIVATE);
    }

    @Test
    public void translateGivesCodeAndDescription() {
        // Type 120 with code 42 must become "[42]", a newline, then the invalid-token string
        // resource, while type 25 yields a literal description.
        assertEquals("[42]\n" + activity.getString(R.string.error_bookshelf_invalid_token),
                ErrorDialog.translate(new UrmsError(120, 42), activity));
        assertEquals("[7]\nNetwork Error", ErrorDialog.translate(new UrmsError(25, 7), activity));
    }

    @Test
    public void translateFallsBackForUnlistedTypeAndShowsCodeAloneForTypeZero() {
        assertEquals("Error", ErrorDialog.translateError(1000, activity));
        // An unlisted type falls back to plain "Error", and type 0 yields the bracketed code
        // alone, with no newline.
        assertEquals("[5]", ErrorDialog.translate(new UrmsError(0, 5), activity));
    }

    @Test
    public void createShowsTranslatedErrorWithInfoAndCloseDismisses() {
        ErrorDialog.create(activity, new UrmsError(27, 3), "Try later");
        AlertDialog dialog = latestDialog();
        // Extra info goes on its own line after the translated error.
        assertEquals("[3]\nServer down\nTry later", text(dialog, android.R.id.message));
        assertEquals("Error", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void createLeavesOutNullInfo() {
        ErrorDialog.create(activity, new UrmsError(27, 3), null);
        assertEquals("[3]\nServer down", text(latestDialog(), android.R.id.message));
    }

    @Test
    public void createGenericShowsTitleAndMessageAndCloseDismisses() {
        ErrorDialog.createGeneric(activity, "Oops", "Disk full");
        AlertDialog dialog = latestDialog();
        assertEquals("Oops", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Disk full", text(dialog, android.R.id.message));
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void createGenericFallsBackForNullTitleAndMessage() {
        ErrorDialog.createGeneric(activity, null, null);
        AlertDialog dialog = latestDialog();
        assertEquals("Error", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("An unknown error occurred.", text(dialog, android.R.id.message));
    }

    @Test
    public void resetDialogYesClearsStoreAndFinishesActivity() {
        store().edit().putString("book", "license").commit();
        ErrorDialog.createResetDialog(activity, new UrmsError(49, 11));
        AlertDialog dialog = latestDialog();
        // Only the prefix is checked: the code and description come first, and more text follows
        // the second newline.
        assertTrue(text(dialog, android.R.id.message).startsWith("[11]\nCan not read\n"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(store().getAll().isEmpty());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetDialogNoKeepsStoreAndActivity() {
        store().edit().putString("book", "license").commit();
        ErrorDialog.createResetDialog(activity, new UrmsError(49, 11));
        AlertDialog dialog = latestDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // No leaves the seeded entry and the activity as they were, yet still dismisses the
        // dialog.
        assertEquals("license", store().getString("book", null));
        assertFalse(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
