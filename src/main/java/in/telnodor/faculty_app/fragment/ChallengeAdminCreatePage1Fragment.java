/*
 * Form page that fills its fields from an existing challenge JSON when one is given, and collects
 * the start date through a date picker followed by a time picker. When the host calls validating,
 * it checks the required text and writes every value, as a string, into the ChalAdminCreatePOJO it
 * is given. The view is inflated once and kept, so going back to this page keeps what was typed.
 * Recurrence values are written only when the recurring box is checked.
 */
package in.telnodor.faculty_app.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First page of the admin challenge creation flow: title, description, start date and time, and
 * the recurrence (weekly on a day, or monthly on a week's day).
 */
public class ChallengeAdminCreatePage1Fragment extends BaseFragment {

    /**
     * Argument key under which getInstance stores the challenge JSON.
     */
    static String KEY_EXISTING_VALUE = "existing_value";

    View view;
    EditText etTitle, etDescription;
    TextView tvStartDate;
    CheckBox cbRecurring;
    View llRecurrence;
    Spinner spRecurringType, spRecurringWeek, spRecurringDay;

    /**
     * existingValue is the challenge JSON when editing, or an empty string for a new challenge.
     */
    public static ChallengeAdminCreatePage1Fragment getInstance(String existingValue) {
        ChallengeAdminCreatePage1Fragment fragment = new ChallengeAdminCreatePage1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXISTING_VALUE, existingValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is reused on later onCreateView calls, so the fields keep their input
        // and initializeView runs once.
        if (view == null) {
            view = inflater.inflate(R.layout.chal_admin_create_page1, container, false);
            initializeView();
        }
        return view;
    }

    private void initializeView() {
        etTitle = view.findViewById(R.id.et_chal_title);
        etDescription = view.findViewById(R.id.et_chal_description);
        tvStartDate = view.findViewById(R.id.tv_chal_start_date);
        cbRecurring = view.findViewById(R.id.cb_chal_recurring);
        llRecurrence = view.findViewById(R.id.ll_chal_recurrence);
        spRecurringType = setSpinner(R.id.sp_chal_recurring_type, R.array.chal_recurring_types);
        spRecurringWeek = setSpinner(R.id.sp_chal_recurring_week, R.array.chal_recurring_weeks);
        spRecurringDay = setSpinner(R.id.sp_chal_recurring_day, R.array.chal_recurring_days);

        tvStartDate.setOnClickListener(v -> pickStartDate());
        // The listeners are registered before the saved values are restored below, so restoring
        // recurring and its type also updates which sections are visible.
        cbRecurring.setOnCheckedChangeListener((buttonView, isChecked) -> llRecurrence.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // The week of the month applies to a monthly challenge only
        spRecurringType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 1 is monthly, the same test validating uses for isMonthly.
                spRecurringWeek.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String challengeDetails = bundle.getString(KEY_EXISTING_VALUE, "");
        // An empty string means a new challenge, and the fields keep their layout defaults.
        if (challengeDetails.length() > 0) {
            try {
                JSONObject json = new JSONObject(challengeDetails);
                etTitle.setText(json.optString(ChalAdminCreatePOJO.KEY_TITLE));
                etDescription.setText(json.optString(ChalAdminCreatePOJO.KEY_DESCRIPTION));
                tvStartDate.setText(json.optString(ChalAdminCreatePOJO.KEY_START_DATE));
                cbRecurring.setChecked(json.optInt(ChalAdminCreatePOJO.KEY_RECURRING) == 1);
                // The recurring type is stored as the spinner position itself: 0 for weekly, 1 for
                // monthly.
                spRecurringType.setSelection(json.optInt(ChalAdminCreatePOJO.KEY_RECURRING_TYPE));
                // Stored week and day count from one while the spinner positions count from zero.
                // Week 3 selects position 2, and a missing key (optInt gives 0) becomes -1, which
                // is clamped to the first item.
                spRecurringWeek.setSelection(Math.max(json.optInt(ChalAdminCreatePOJO.KEY_RECURRING_WEEK) - 1, 0));
                spRecurringDay.setSelection(Math.max(json.optInt(ChalAdminCreatePOJO.KEY_RECURRING_DAY) - 1, 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private Spinner setSpinner(int id, int itemsArray) {
        Spinner spinner = view.findViewById(id);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, itemsArray, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    // The date, then the time, as "yyyy-MM-dd HH:mm:00"
    private void pickStartDate() {
        Calendar now = Calendar.getInstance();
        // The time picker opens only after a date is set, and cancelling it leaves the previous
        // text. The picker's month is zero-based, so month 0 is written as 01; hour 9, minute 5
        // becomes "09:05:00".
        DatePickerDialog datePicker = new DatePickerDialog(context, (datePickerView, year, month, day) ->
                new TimePickerDialog(context, (timePickerView, hour, minute) ->
                        tvStartDate.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute)),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // One second is taken off so that today stays selectable while earlier days are not. Only
        // the date is limited; an earlier time today can still be picked.
        datePicker.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        datePicker.show();
    }

    // Validation
    public boolean validating(ChalAdminCreatePOJO pojo) {
        String title = etTitle.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        String startDate = tvStartDate.getText().toString().trim();

        if (title.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please enter title!");
        } else if (description.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please enter description!");
        } else if (startDate.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please select start date!");
        } else {
            boolean isRecurring = cbRecurring.isChecked();
            // isMonthly is read even when the challenge is not recurring, but it is used only
            // together with isRecurring.
            boolean isMonthly = spRecurringType.getSelectedItemPosition() == 1;

            pojo.setTitle(title);
            pojo.setDescription(description);
            pojo.setStartDate(startDate);
            // "0" weekly or "1" monthly; the week (1-4) and the day (1 Monday to 7 Sunday) count from one
            pojo.setRecurring(isRecurring ? "1" : "0");
            // A challenge that does not recur gets empty strings for type, week and day.
            pojo.setRecurringType(isRecurring ? String.valueOf(spRecurringType.getSelectedItemPosition()) : "");
            // For a monthly challenge in the second week on the fifth day item, this writes type
            // "1", week "2" and day "5".
            pojo.setRecurringWeek(isRecurring && isMonthly ? String.valueOf(spRecurringWeek.getSelectedItemPosition() + 1) : "");
            pojo.setRecurringDay(isRecurring ? String.valueOf(spRecurringDay.getSelectedItemPosition() + 1) : "");
            return true;
        }
        return false;
    }
}
