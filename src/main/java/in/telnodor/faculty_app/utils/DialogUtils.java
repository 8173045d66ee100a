/*
 * Static helpers that show a short toast or an AlertDialog built from the given context and
 * forward button presses to small listener interfaces. Dialogs differ in whether they can be
 * dismissed without a button: the notify and yes-or-no dialogs can't, the alert dialog can, and
 * then neither callback runs.
 */
package in.telnodor.faculty_app.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's toasts and dialogs.
 */
public class DialogUtils {

    /**
     * The from value given to the dialog comes back in either callback, so one listener can tell
     * several dialogs apart.
     */
    public interface FuncUtilsCommunicator {
        void onYesClicked(int from);

        void onNoClicked(int from);
    }

    public interface OkCommunicator {
        void onOkClicked();
    }

    public interface YesOrNoCommunicator {
        void onYesClicked();

        void onNoClicked();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showNotifyDialog(Context context, String message, OkCommunicator communicator) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> {
                    // The listener is optional; with null, Ok just closes the dialog.
                    if (communicator != null) communicator.onOkClicked();
                })
                .show();
    }

    /**
     * Shows exactly the dialog of showAlertDialog, under the same rules.
     */
    public static void showAlertDialogLogout(Context context, String title, String message, FuncUtilsCommunicator communicator, int from) {
        showAlertDialog(context, title, message, communicator, from);
    }

    /**
     * The communicator must be non-null because both buttons call it; back or an outside tap
     * closes this dialog without calling it.
     */
    public static void showAlertDialog(Context context, String title, String message, FuncUtilsCommunicator communicator, int from) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> communicator.onYesClicked(from))
                .setNegativeButton("No", (dialog, which) -> communicator.onNoClicked(from))
                .show();
    }

    public static void showYesOrNoDialog(Context context, String title, String message, YesOrNoCommunicator communicator) {
        // Default button labels are Yes and No.
        showYesOrNoDialog(context, title, message, communicator, "Yes", "No");
    }

    public static void showYesOrNoDialog(Context context, String title, String message, YesOrNoCommunicator communicator, String yesText, String noText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, (dialog, which) -> communicator.onYesClicked())
                .setNegativeButton(noText, (dialog, which) -> communicator.onNoClicked())
                .show();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Epoch milliseconds of a date written in the given pattern; 0 when it can't be read.
     */
    public static long getMSfromDate(String date, String pattern) {
        try {
            // Locale.ENGLISH keeps month and day names in the pattern readable whatever the device
            // language; the text is read in the device's default time zone. A null or unmatched
            // date, or a bad pattern, lands in the catch.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
