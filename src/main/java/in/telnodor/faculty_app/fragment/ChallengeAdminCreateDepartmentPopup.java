/*
 * Builds the dialog in show, with one checkbox per department followed by one per distinct
 * semester. On Apply it reads the boxes back by position, checks that at least one of each is
 * ticked, and hands the checked ids, names and semesters to the listener. The departments and
 * preselections must be set before show, because they are read only once, when the boxes are
 * built.
 */
package in.telnodor.faculty_app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentModel;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Picks departments and one set of semesters that applies to all of them. The semesters offered
 * are those the offered departments run. The listener is read when Apply is tapped, so it may be
 * set after show.
 */
public class ChallengeAdminCreateDepartmentPopup {

    public interface DepSelectionPopupListener {
        void applySelection(ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> semesters);
    }

    Context context;
    /**
     * These default to empty lists, so show works even when no setter was called.
     */
    ArrayList<ChalAdminCreateDepartmentModel> departments = new ArrayList<>();
    ArrayList<String> preSelectedIds = new ArrayList<>();
    ArrayList<Integer> preSelectedSemesters = new ArrayList<>();
    DepSelectionPopupListener listener;

    public ChallengeAdminCreateDepartmentPopup(Context context) {
        this.context = context;
    }

    public ChallengeAdminCreateDepartmentPopup setDepartmentsWithSemestersArray(ArrayList<ChalAdminCreateDepartmentModel> departments) {
        // Held by reference, not copied; show and Apply both index into this list.
        this.departments = departments;
        return this;
    }

    /**
     * Empty lists preselect nothing; names are not needed, the departments carry them.
     */
    public ChallengeAdminCreateDepartmentPopup setPreSelectedValues(ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> semesters) {
        this.preSelectedIds = ids;
        this.preSelectedSemesters = semesters;
        return this;
    }

    public void setListener(DepSelectionPopupListener listener) {
        this.listener = listener;
    }

    /**
     * cancelable: whether a tap outside closes the popup.
     */
    public void show(boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.chal_admin_create_department_popup);
        dialog.setCanceledOnTouchOutside(cancelable);
        LinearLayout llDepartments = dialog.findViewById(R.id.ll_chal_popup_departments);
        LinearLayout llSemesters = dialog.findViewById(R.id.ll_chal_popup_semesters);

        // A TreeSet removes duplicates and sorts in ascending order; departments running semesters
        // [1, 3] and [3, 5] give boxes 1, 3 and 5.
        TreeSet<Integer> semesters = new TreeSet<>();
        for (ChalAdminCreateDepartmentModel department : departments) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(department.getName());
            // Ids are compared as strings, so preselected ids must match String.valueOf of each
            // department id.
            checkBox.setChecked(preSelectedIds.contains(String.valueOf(department.getId())));
            llDepartments.addView(checkBox);
            semesters.addAll(department.getSemesters());
        }
        for (Integer semester : semesters) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText("Semester " + semester);
            // The tag keeps the semester number, so Apply reads it back without parsing the label.
            checkBox.setTag(semester);
            checkBox.setChecked(preSelectedSemesters.contains(semester));
            llSemesters.addView(checkBox);
        }

        dialog.findViewById(R.id.tv_chal_popup_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_chal_popup_apply).setOnClickListener(v -> {
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            ArrayList<Integer> selectedSemesters = new ArrayList<>();
            for (int i = 0; i < departments.size(); i++) {
                // The i-th child is taken to be the i-th department's box, which holds because the
                // boxes were added in list order.
                if (((CheckBox) llDepartments.getChildAt(i)).isChecked()) {
                    ids.add(String.valueOf(departments.get(i).getId()));
                    names.add(departments.get(i).getName());
                }
            }
            for (int i = 0; i < llSemesters.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) llSemesters.getChildAt(i);
                if (checkBox.isChecked()) selectedSemesters.add((Integer) checkBox.getTag());
            }
            // Departments are checked before semesters; on either failure the dialog stays open
            // with a toast.
            if (ids.isEmpty()) {
                DialogUtils.showToast(context, "Please select department!");
            } else if (selectedSemesters.isEmpty()) {
                DialogUtils.showToast(context, "Please select semester!");
            } else {
                // The dialog is dismissed before the callback, so the listener may open another
                // dialog.
                dialog.dismiss();
                if (listener != null) listener.applySelection(ids, names, selectedSemesters);
            }
        });
        dialog.show();
    }
}
