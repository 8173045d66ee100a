/*
 * Shows a one-field dialog for a roll number and, when one is given, opens the objective test list
 * for it; the activity passed in hosts both the dialog and the new screen.
 */
package in.telnodor.faculty_app.popup;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.ObjectiveTestListActivity;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.TestType;

/**
 * A student ambassador opens the objective tests for a roll number entered here.
 */
public class RollNumberUtils {

    private final BaseActivity baseActivity;

    public RollNumberUtils(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void showDialog() {
        EditText etRollNumber = new EditText(baseActivity);
        etRollNumber.setHint("Roll number");
        etRollNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(baseActivity)
                .setTitle("Enter the roll number")
                .setView(etRollNumber)
                .setPositiveButton("Continue", (dialog, which) -> {
                    // Trimmed, so spaces alone count as empty and the extra carries no stray
                    // spaces.
                    String rollNumber = etRollNumber.getText().toString().trim();
                    if (rollNumber.isEmpty()) {
                        // A builder button closes the dialog after its listener runs, so on empty
                        // input the toast shows but the dialog is gone and must be reopened.
                        DialogUtils.showToast(baseActivity, "Please enter the roll number!");
                        return;
                    }
                    // The test type goes as the enum's name string, e.g. "OBJECTIVE", beside the
                    // trimmed roll number.
                    baseActivity.startActivity(new Intent(baseActivity, ObjectiveTestListActivity.class)
                            .putExtra("TEST_TYPE", TestType.OBJECTIVE.name())
                            .putExtra("roll_number", rollNumber));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
