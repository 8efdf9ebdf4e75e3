/*
 * Turns URMS error objects into user-visible text and shows that text in alert dialogs.
 * translateError maps a numeric error type to a hard-coded string, a string resource or null, and
 * translate prefixes the error code in brackets. create, createGeneric and createResetDialog all
 * build dialogs through DialogHelper.createBuilder. In the reset dialog, choosing yes optionally
 * switches profile, resets URMS and then either shows a further error dialog through create or
 * clears the active store service and finishes the activity.
 */
package com.seldero.cgp.sample.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.mantano.android.utils.DialogHelper;
import com.mantano.assimil.es.fr.espagnol.perfectionnement.R;
import com.seldero.cgp.sample.store.UrmsStoreService;
import com.seldero.urms.android.Urms;
import com.seldero.urms.android.UrmsError;

public class ErrorDialog {

    // Maps URMS error types to a message; all unlisted types fall back to the generic error text.
    public static String translateError(int errorType, Context context) {
        // Only the cases that break out of the switch assign resId; cases that return a literal or
        // null skip the final getString lookup.
        int resId;
        switch (errorType) {
            // A null result tells translate there is no description, so only the bracketed code is
            // shown.
            case 0:
            case 9:
                return null;
            case 1:
                return "OutdatedVersion";
            case 2:
                resId = R.string.urms_not_initialized_error_message;
                break;

            case 25:
            case 26:
                return "Network Error";
            case 27:
            case 28:
                return "Server down";

            case 49:
            case 50:
                return "Can not read";

            case 57:
            case 58:
                return "Device registration failed";
            case 59:
                resId = R.string.device_registration_info_limit_device_dialog_title;
                break;

            case 97:
                return "Target book is not available";
            case 98:
                return "Target user is not available";
            case 99:
                return "Target group is not available";
            case 100:
                return "Target bookmark is not available";

            case 106:
                return "Already owns";
            case 107:
                return "Already exists";

            case 113:
                return "Invalid sdk version";
            case 114:
            case 115:
                return "Not registered";
            case 116:
                return "Device loses time";

            case 120:
                resId = R.string.error_bookshelf_invalid_token;
                break;
            case 121:
                resId = R.string.error_bookshelf_already_connected;
                break;
            case 122:
                resId = R.string.error_bookshelf_too_many_accounts;
                break;
            case 123:
                resId = R.string.error_bookshelf_not_connected;
                break;
            case 124:
                resId = R.string.error_bookshelf_cannot_connect_to_self;
                break;

            // The default branch guarantees resId is assigned on every path that reaches
            // getString.
            default:
                resId = R.string.error;
        }

        return context.getString(resId);
    }

    /**
     * For an error whose type is 25 and whose code is c, this yields "[c]" then a newline then
     * "Network Error"; for type 0 or 9 it yields just "[c]".
     */
    public static String translate(UrmsError error, Context context) {
        String errorDescription = translateError(error.getErrorType(), context);
        if (errorDescription != null) {
            return "[" + error.getErrorCode() + "]\n" + errorDescription;
        } else {
            return "[" + error.getErrorCode() + "]";
        }
    }

    /**
     * The title is always the generic error resource, and a non-null extra message is appended on
     * its own line after the translated text.
     */
    public static void create(Context context, UrmsError error, String aditionalInfoMessage) {
        AlertDialog.Builder dialog = DialogHelper.createBuilder(context);

        dialog.setTitle(R.string.error);
        String message = translate(error, context);
        if (aditionalInfoMessage != null) {
            dialog.setMessage(message + "\n" + aditionalInfoMessage);
        } else {
            dialog.setMessage(message);
        }
        dialog.setNeutralButton(R.string.close_label, (d, which) -> {
            d.dismiss();
        });
        dialog.show();
    }

    /**
     * A null title or message falls back to the error and unknown-error resources, so the dialog
     * never shows empty text because of a null argument.
     */
    public static void createGeneric(Context context, String title, String message) {
        AlertDialog.Builder dialog = DialogHelper.createBuilder(context);

        dialog.setTitle(title == null ? context.getString(R.string.error) : title);
        dialog.setMessage(message == null ? context.getString(R.string.unknown_error) : message);

        dialog.setNeutralButton(R.string.close_label, (d, which) -> {
            d.dismiss();
        });

        dialog.show();
    }

    @SuppressLint("NewApi")
    public static void createResetDialog(final Activity activity, UrmsError error) {
        createResetDialog(activity, error, null);
    }

    @SuppressLint("NewApi")
    private static void createResetDialog(final Activity activity, UrmsError error, final String profileId) {
        // Both buttons share this listener; only the positive button triggers work, and the
        // dismiss at the end runs for either button.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (profileId != null) {
                    // executeSync finishes the profile switch before reset is called, so the reset
                    // applies to the switched profile.
                    Urms.createSwitchProfileTask(profileId).executeSync();
                }
                UrmsError uninitError = Urms.reset();
                // If the reset fails, a second error dialog is built from the reset's own error
                // and the activity stays open.
                if (uninitError.isError()) {
                    ErrorDialog.create(activity, uninitError, "Application state could not be recovered, please re-install.");
                } else {
                    UrmsStoreService urmsStoreService = UrmsStoreService.getActive(activity);
                    // getActive may return null, in which case store cleanup is skipped but the
                    // activity is still finished.
                    if (urmsStoreService != null)
                        urmsStoreService.removeAll();
                    activity.finish();
                }
            }
            dialog.dismiss();
        };

        AlertDialog.Builder dialog = DialogHelper.createBuilder(activity);
        dialog.setTitle("Critical Error");
        dialog.setMessage(translate(error, activity) + "\nThe stored data might be corrupted. Do you want to reset the data?");
        dialog.setPositiveButton(R.string.yes, onClickListener);
        dialog.setNegativeButton(R.string.no, onClickListener);
        dialog.show();
    }
}
