/*
 * Builds the third step of the challenge admin form: who may enroll, who may view, which
 * categories apply, and an optional Excel file as the participant source. initializeView wires
 * every control once and copies the department and category lists from
 * ChallengeAdminCreateActivity. When a JSON string of an existing challenge is passed in, it also
 * prefills the radio buttons, locked department rows and checked chips. Department picks go
 * through showDepartmentSelectionPopup into addParticipantDepartmentsOnList or
 * addViewerDepartmentsOnList, which keep an id list, a row list and an id-keyed map in step for
 * each audience. The participant file and participant departments exclude each other, and
 * validating copies this state into a ChalAdminCreatePOJO only when every required choice is
 * present.
 */
package in.telnodor.faculty_app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalAdminCreatePage3Binding;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminCreateActivity;
import in.telnodor.faculty_app.adapter.ChallengeAdminCreateDepartmentAdapter;
import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentModel;
import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentSelectedPOJO;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeAdminCreatePage3Fragment extends BaseFragment {

    /**
     * Inflated root kept across onCreateView calls, so later calls return the same view with its
     * listeners and selections instead of rebuilding them.
     */
    View view;
    ChalAdminCreatePage3Binding binding;

    /**
     * Argument key under which getInstance stores the existing challenge JSON; initializeView
     * reads it back with an empty-string default.
     */
    static String KEY_EXISTING_VALUE = "existing_value";
    /**
     * JSON text of the challenge being edited, or empty when creating; a non-empty value also
     * relaxes the participant and viewer checks in validating.
     */
    String challengeDetails;

    // Adapter Options
    ArrayList<ChalAdminCreateDepartmentModel> departmentModels = new ArrayList<>();

    // Added Data On UI
    ChallengeAdminCreateDepartmentAdapter participantDepartmentsAdapter, viewerDepartmentsAdapter;
    /**
     * Path returned by StorageUtils after the picked file is copied; empty means no file, which is
     * the test both the participant add button and validating use.
     */
    String selectedExcelFilePathName = "";

    /**
     * Participant selections are held three ways that must stay in step: string ids and rows at
     * matching indices, plus a map keyed by the same id as an int. Delete uses the index to drop
     * from both lists and the parsed id to drop from the map.
     */
    ArrayList<String> selectedParticipantDepartmentIds = new ArrayList<>();
    /**
     * The same list object is handed to participantDepartmentsAdapter at construction and again
     * through setData after each change.
     */
    ArrayList<ChalAdminCreateDepartmentSelectedPOJO> selectedParticipantDepartmentsPojo = new ArrayList<>();
    HashMap<Integer, ChalAdminCreateDepartmentSelectedPOJO> selectedParticipantDepartmentsHashMap = new HashMap<>();

    /**
     * Viewer selections follow the same three-way rule as the participant ones, with their own
     * adapter.
     */
    ArrayList<String> selectedViewerDepartmentIds = new ArrayList<>();
    ArrayList<ChalAdminCreateDepartmentSelectedPOJO> selectedViewerDepartmentsPojo = new ArrayList<>();
    HashMap<Integer, ChalAdminCreateDepartmentSelectedPOJO> selectedViewerDepartmentsHashMap = new HashMap<>();

    // Editing existing value
    JSONArray addedCategoryIdsJSONArray, addedCategoryDepartmentIdsJSONArray;

    /**
     * An empty string starts a new challenge; a JSON string makes initializeView prefill the page
     * from it.
     */
    public static ChallengeAdminCreatePage3Fragment getInstance(String existingValue) {
        ChallengeAdminCreatePage3Fragment fragment = new ChallengeAdminCreatePage3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXISTING_VALUE, existingValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view is null only on the first call, so initializeView runs once per fragment instance.
        if (view == null) {
            binding = ChalAdminCreatePage3Binding.inflate(inflater, container, false);
            view = binding.getRoot();

            // Must run after binding is assigned, since every step in it reads binding.
            initializeView();
        }

        return view;
    }

    private void initializeView() {
        // Reads the argument through the inherited bundle field; a missing key gives an empty
        // string, which means create mode.
        challengeDetails = bundle.getString(KEY_EXISTING_VALUE, "");

        // Start with no file and hidden department lists; the add methods reveal each list once it
        // holds rows.
        binding.tvSelectedExcelName.setText("");
        binding.ivRemoveSelectedExcel.setVisibility(View.INVISIBLE);

        binding.rvParticipantSelectedDepartments.setVisibility(View.GONE);
        binding.rvViewerSelectedDepartments.setVisibility(View.GONE);

        // Department-of-category chips stay hidden until the category chip tagged 3 is checked, by
        // the user or by a prefilled existing challenge.
        binding.tDepartmentOfCategory.setVisibility(View.GONE);
        binding.chipGroupDepartmentOfCategory.setVisibility(View.GONE);
        binding.chipGroupDepartmentOfCategory.removeAllViews();

        // Copy the activity's departments so popup filtering, prefill matching and department
        // chips all use the same entries; clearing first keeps a repeat call from doubling them.
        departmentModels.clear();
        departmentModels.addAll(((ChallengeAdminCreateActivity) baseActivity).departmentModels);

        // Participants come from either a file or departments: picking a file while department
        // rows exist first asks to clear them all.
        binding.tvSelectExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedParticipantDepartmentsPojo.size() > 0) {
                    DialogUtils.showYesOrNoDialog(context, "Warning!", "Selected departments will be cleared!", new DialogUtils.YesOrNoCommunicator() {
                        @Override
                        public void onYesClicked() {
                            selectedParticipantDepartmentsPojo.clear();
                            selectedParticipantDepartmentIds.clear();
                            selectedParticipantDepartmentsHashMap.clear();
                            // With empty lists the loop adds nothing, so this call only pushes the
                            // cleared list to the adapter and shows the empty-state text.
                            addParticipantDepartmentsOnList(false, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                            // The picker opens only after the user confirms; Close leaves the
                            // departments and any old file as they were.
                            onClickExcelSelect();
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    }, "Ok", "Close");
                } else {
                    onClickExcelSelect();
                }
            }
        });

        binding.ivRemoveSelectedExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forget the file and restore the picker label; onActivityResult switches it to
                // Change when a file is chosen.
                selectedExcelFilePathName = "";
                binding.tvSelectedExcelName.setText("");
                binding.ivRemoveSelectedExcel.setVisibility(View.INVISIBLE);
                binding.tvSelectExcel.setText("Select");
            }
        });

        binding.tvParticipantDepartmentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No file means the add popup opens directly; otherwise the user must agree to
                // drop the file first, keeping file and departments exclusive.
                if (selectedExcelFilePathName.isEmpty())
                    showDepartmentSelectionPopup(false, 0, true);
                else {
                    DialogUtils.showYesOrNoDialog(context, "Warning!",
                            "Selected file will be dropped!", new DialogUtils.YesOrNoCommunicator() {
                                @Override
                                public void onYesClicked() {
                                    selectedExcelFilePathName = "";
                                    binding.tvSelectedExcelName.setText("");
                                    binding.ivRemoveSelectedExcel.setVisibility(View.INVISIBLE);
                                    binding.tvSelectExcel.setText("Select");

                                    showDepartmentSelectionPopup(false, 0, true);
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            }, "Ok", "Close");
                }
            }
        });

        binding.tvViewerDepartmentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewer departments have no file alternative, so the popup opens without any
                // check.
                showDepartmentSelectionPopup(false, 0, false);
            }
        });

        participantDepartmentsAdapter = new ChallengeAdminCreateDepartmentAdapter(baseActivity, selectedParticipantDepartmentsPojo, new ChallengeAdminCreateDepartmentAdapter.ListActionListener() {
            @Override
            public void onClickEdit(int position) {
                // Rows prefilled from an existing challenge are built with isLocked true and so
                // have canEdit false, which makes edit and delete do nothing for them.
                if(selectedParticipantDepartmentsPojo.get(position).isCanEdit())
                    showDepartmentSelectionPopup(true, Integer.parseInt(selectedParticipantDepartmentIds.get(position)), true);
            }

            @Override
            public void onClickDelete(int position) {
                if(selectedParticipantDepartmentsPojo.get(position).isCanEdit()) {
                    DialogUtils.showYesOrNoDialog(baseActivity, "Alert", "Do you want to remove?", new DialogUtils.YesOrNoCommunicator() {
                        @Override
                        public void onYesClicked() {
                            // Read the id before removing by position, since the map is keyed by
                            // id while the lists are indexed; e.g. ids ["4","7"] and position 1
                            // removes key 7 and index 1 from both lists.
                            int departmentId = Integer.parseInt(selectedParticipantDepartmentIds.get(position));

                            selectedParticipantDepartmentsHashMap.remove(departmentId);
                            selectedParticipantDepartmentIds.remove(position);
                            selectedParticipantDepartmentsPojo.remove(position);
                            // Re-push the list and toggle the empty-state text using the same rule
                            // addParticipantDepartmentsOnList applies.
                            participantDepartmentsAdapter.setData(selectedParticipantDepartmentsPojo);

                            if (selectedParticipantDepartmentsPojo.size() > 0) {
                                binding.tvParticipantEmptyDepartments.setVisibility(View.GONE);
                                binding.rvParticipantSelectedDepartments.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvParticipantEmptyDepartments.setVisibility(View.VISIBLE);
                                binding.rvParticipantSelectedDepartments.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
                }
            }
        });
        binding.rvParticipantSelectedDepartments.setLayoutManager(new LinearLayoutManager(baseActivity));
        binding.rvParticipantSelectedDepartments.setAdapter(participantDepartmentsAdapter);

        viewerDepartmentsAdapter = new ChallengeAdminCreateDepartmentAdapter(baseActivity, selectedViewerDepartmentsPojo, new ChallengeAdminCreateDepartmentAdapter.ListActionListener() {
            @Override
            public void onClickEdit(int position) {
                if(selectedViewerDepartmentsPojo.get(position).isCanEdit())
                    showDepartmentSelectionPopup(true, Integer.parseInt(selectedViewerDepartmentIds.get(position)), false);
            }

            @Override
            public void onClickDelete(int position) {
                if(selectedViewerDepartmentsPojo.get(position).isCanEdit()) {
                    DialogUtils.showYesOrNoDialog(baseActivity, "Alert", "Do you want to remove?", new DialogUtils.YesOrNoCommunicator() {
                        @Override
                        public void onYesClicked() {
                            // Same order as the participant delete: take the id, drop it from the
                            // map, then drop index position from both lists.
                            int departmentId = Integer.parseInt(selectedViewerDepartmentIds.get(position));

                            selectedViewerDepartmentsHashMap.remove(departmentId);
                            selectedViewerDepartmentIds.remove(position);
                            selectedViewerDepartmentsPojo.remove(position);
                            viewerDepartmentsAdapter.setData(selectedViewerDepartmentsPojo);

                            if (selectedViewerDepartmentsPojo.size() > 0) {
                                binding.tvViewerEmptyDepartments.setVisibility(View.GONE);
                                binding.rvViewerSelectedDepartments.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvViewerEmptyDepartments.setVisibility(View.VISIBLE);
                                binding.rvViewerSelectedDepartments.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
                }
            }
        });
        binding.rvViewerSelectedDepartments.setLayoutManager(new LinearLayoutManager(baseActivity));
        binding.rvViewerSelectedDepartments.setAdapter(viewerDepartmentsAdapter);

        /*
         * When editing an existing challenge then autofill the details
         * */
        if (challengeDetails.length() > 0) {
            // Only the JSONObject constructor here can throw, since the rest use opt methods; on a
            // bad string nothing is filled, both category arrays stay null and every chip starts
            // unchecked.
            try {
                JSONObject challengeDetailsJSON = new JSONObject(challengeDetails);

                // --> [ Enrollment Details ] <--
                int enrollmentType = challengeDetailsJSON.optInt(ChalAdminCreatePOJO.KEY_ENROLLMENT_TYPE);
                // optInt yields 0 when the key is missing or not a number, so such a challenge
                // shows Student; any value other than 0 or 1 selects Both.
                if (enrollmentType == 0)
                    binding.rbEnrollStudent.setChecked(true);
                else if (enrollmentType == 1)
                    binding.rbEnrollFaculty.setChecked(true);
                else
                    binding.rbEnrollBoth.setChecked(true);

                // Each array entry is parsed by Gson into a row, matched against the activity's
                // departments by id and added as a locked row.
                JSONArray participantDepartmentsJSONArray = challengeDetailsJSON.optJSONArray(ChalAdminCreatePOJO.KEY_PARTICIPANT_DEPARTMENT_SEM_DATA);
                if (participantDepartmentsJSONArray != null) {

                    for (int i = 0; i < participantDepartmentsJSONArray.length(); i++) {
                        JSONObject currentDepartmentJSONObject = participantDepartmentsJSONArray.optJSONObject(i);

                        if (currentDepartmentJSONObject != null) {
                            ArrayList<String> ids = new ArrayList<>();
                            ArrayList<String> names = new ArrayList<>();
                            ArrayList<Integer> semesters = new ArrayList<>();

                            ChalAdminCreateDepartmentSelectedPOJO pojo = new Gson().fromJson(currentDepartmentJSONObject.toString(), ChalAdminCreateDepartmentSelectedPOJO.class);

                            for (int j = 0; j < departmentModels.size(); j++) {

                                // Only a department found in departmentModels is kept, and its
                                // display name comes from that model rather than the JSON; an id
                                // with no match leaves ids empty, so the call below adds nothing.
                                if (pojo.getCollegeUniversityDegreeDepartmentId() == departmentModels.get(j).getId()) {

                                    ids.add(pojo.getCollegeUniversityDegreeDepartmentId() + "");
                                    names.add(departmentModels.get(j).getName());
                                    semesters = (ArrayList<Integer>) pojo.getSemesters();

                                }
                            }
                            // isLocked true makes these rows read-only, so departments saved with
                            // the challenge cannot be edited or removed from this page.
                            addParticipantDepartmentsOnList(true, ids, names, semesters);

                        }
                    }
                }

                //[Viewers Details]
                int viewerType = challengeDetailsJSON.optInt(ChalAdminCreatePOJO.KEY_VIEWER_TYPE);
                // Same mapping as enrollment: 0 Student, 1 Faculty, a missing key counts as 0,
                // anything else Both.
                if (viewerType == 0)
                    binding.rbViewerStudent.setChecked(true);
                else if (viewerType == 1)
                    binding.rbViewerFaculty.setChecked(true);
                else
                    binding.rbViewerBoth.setChecked(true);

                // Viewer entries go through the same match-and-lock steps as participant entries.
                JSONArray viewerDepartmentsJSONArray = challengeDetailsJSON.optJSONArray(ChalAdminCreatePOJO.KEY_VIEWER_DEPARTMENT_SEM_DATA);
                if (viewerDepartmentsJSONArray != null) {

                    for (int i = 0; i < viewerDepartmentsJSONArray.length(); i++) {
                        JSONObject currentDepartmentJSONObject = viewerDepartmentsJSONArray.optJSONObject(i);

                        if (currentDepartmentJSONObject != null) {
                            ArrayList<String> ids = new ArrayList<>();
                            ArrayList<String> names = new ArrayList<>();
                            ArrayList<Integer> semesters = new ArrayList<>();

                            ChalAdminCreateDepartmentSelectedPOJO pojo = new Gson().fromJson(currentDepartmentJSONObject.toString(), ChalAdminCreateDepartmentSelectedPOJO.class);

                            for (int j = 0; j < departmentModels.size(); j++) {

                                if (pojo.getCollegeUniversityDegreeDepartmentId() == departmentModels.get(j).getId()) {

                                    ids.add(pojo.getCollegeUniversityDegreeDepartmentId() + "");
                                    names.add(departmentModels.get(j).getName());
                                    semesters = (ArrayList<Integer>) pojo.getSemesters();

                                }
                            }
                            addViewerDepartmentsOnList(true, ids, names, semesters);

                        }
                    }
                }

                // [Other key]
                addedCategoryIdsJSONArray = challengeDetailsJSON.optJSONArray(ChalAdminCreatePOJO.KEY_CATEGORY_IDS);
                // Either array stays null when its key is absent; the chip loops below treat null
                // as nothing checked.
                addedCategoryDepartmentIdsJSONArray = challengeDetailsJSON.optJSONArray(ChalAdminCreatePOJO.KEY_COLLEGE_UNIVERSITY_DEGREE_DEPARTMENT_ID);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Load Category Chips
        binding.chipGroupCategory.removeAllViews();

        // Ids and names are parallel lists from the activity, index i of each describing one
        // category; each id must parse as an int because it also becomes the chip's view id.
        ArrayList<String> categoryIds = ((ChallengeAdminCreateActivity) baseActivity).categoryIds;
        ArrayList<String> categoryNames = ((ChallengeAdminCreateActivity) baseActivity).categoryNames;

        boolean isDepartmentRequired = false;
        for (int i = 0; i < categoryNames.size(); i++) {
            Chip chip = (Chip) LayoutInflater.from(baseActivity).inflate(R.layout.chip_view_chal_category, binding.chipGroupCategory, false);
            chip.setText(categoryNames.get(i));
            chip.setTag(categoryIds.get(i));
            chip.setId(Integer.parseInt(categoryIds.get(i)));

            boolean isAlreadyAdded = false;
            if (addedCategoryIdsJSONArray != null) {

                for (int j = 0; j < addedCategoryIdsJSONArray.length(); j++) {
                    // The chip is checked if its id appears anywhere in the saved category array;
                    // a saved id of 3 also flags that the department chips must be shown.
                    if (addedCategoryIdsJSONArray.optInt(j) == Integer.parseInt(categoryIds.get(i))) {
                        isAlreadyAdded = true;

                        if(addedCategoryIdsJSONArray.optInt(j) == 3) {
                            isDepartmentRequired = true;
                        }
                    }
                }

            }
            // setChecked runs before the listener is attached, so prefilled chips fire no
            // callback; the isDepartmentRequired check after the loops shows the department chips
            // instead.
            chip.setChecked(isAlreadyAdded);

            chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the chip whose tag is the string 3 controls the department chips;
                    // checking other categories changes nothing else on screen.
                    if(buttonView.getTag().toString().equalsIgnoreCase("3")) {
                        if(isChecked) {
                            binding.chipGroupDepartmentOfCategory.setVisibility(View.VISIBLE);
                            binding.tDepartmentOfCategory.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.chipGroupDepartmentOfCategory.setVisibility(View.GONE);
                            binding.tDepartmentOfCategory.setVisibility(View.GONE);
                        }
                    }
                }
            });

            binding.chipGroupCategory.addView(chip);
        }

        // Load Department Chips
        for(int i=0; i<departmentModels.size(); i++) {
            // One chip per department, with the department id as both tag and view id so
            // validating can find it by its checked id and parse the tag.
            Chip chip = (Chip) LayoutInflater.from(baseActivity).inflate(R.layout.chip_view_chal_department, binding.chipGroupDepartmentOfCategory, false);
            chip.setText(departmentModels.get(i).getName());
            chip.setTag(departmentModels.get(i).getId());
            chip.setId(departmentModels.get(i).getId());

            boolean isAlreadyAdded = false;
            if(addedCategoryDepartmentIdsJSONArray != null) {

                for (int j = 0; j < addedCategoryDepartmentIdsJSONArray.length(); j++) {
                    // Checked if the id is in the saved department array; a null array leaves
                    // every chip unchecked.
                    if (addedCategoryDepartmentIdsJSONArray.optInt(j) == departmentModels.get(i).getId()) {
                        isAlreadyAdded = true;
                    }
                }

            }
            chip.setChecked(isAlreadyAdded);

            binding.chipGroupDepartmentOfCategory.addView(chip);
        }

        // Needed because the prefilled check fired no listener; without it a saved category 3
        // would show checked with its departments hidden.
        if(isDepartmentRequired) {
            binding.chipGroupDepartmentOfCategory.setVisibility(View.VISIBLE);
            binding.tDepartmentOfCategory.setVisibility(View.VISIBLE);
        }
    }

    // Department Selection Popup
    private void showDepartmentSelectionPopup(boolean isEdit, int selectedDepartmentId, boolean isParticipantDepartment) {
        // Picks the map of the audience being changed, so filtering and preselection use that
        // audience's current rows only.
        HashMap<Integer, ChalAdminCreateDepartmentSelectedPOJO> hashMap;

        if(isParticipantDepartment)
            hashMap = selectedParticipantDepartmentsHashMap;
        else
            hashMap = selectedViewerDepartmentsHashMap;

        ArrayList<ChalAdminCreateDepartmentModel> models = new ArrayList<>();
        // Add mode offers only departments not yet in the map; edit mode offers just the one being
        // edited. E.g. departments 4, 7 and 9 with 7 chosen: add lists 4 and 9, editing 7 lists
        // only 7.
        for (int i = 0; i < departmentModels.size(); i++) {
            if (isEdit) {
                if (departmentModels.get(i).getId() == selectedDepartmentId)
                    models.add(departmentModels.get(i));
            } else {
                if (hashMap.containsKey(departmentModels.get(i).getId()) == false)
                    models.add(departmentModels.get(i));
            }
        }

        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> semesters = new ArrayList<>();

        // In edit mode the current name and semesters are passed so the popup opens on the
        // existing choice; if the id is absent from the map the lists stay empty.
        if (isEdit) {
            ChalAdminCreateDepartmentSelectedPOJO pojo = hashMap.get(selectedDepartmentId);
            if (pojo != null) {
                ids.add(pojo.getCollegeUniversityDegreeDepartmentId() + "");
                names.add(pojo.getDeptName());
                semesters.addAll(pojo.getSemesters());
            }
        }

        ChallengeAdminCreateDepartmentPopup popup
                = new ChallengeAdminCreateDepartmentPopup(context);
        popup.setDepartmentsWithSemestersArray(models)
                .setPreSelectedValues(ids, names, semesters)
                .show(false);
        // applySelection routes the result to the right audience with isLocked false, so picked
        // rows stay editable and an edited id replaces its old row instead of adding one.
        popup.setListener(new ChallengeAdminCreateDepartmentPopup.DepSelectionPopupListener() {
            @Override
            public void applySelection(ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> semesters) {
                if(isParticipantDepartment)
                    addParticipantDepartmentsOnList(false, ids, names, semesters);
                else
                    addViewerDepartmentsOnList(false, ids, names, semesters);
            }
        });

    }

    // Added Selected Department On List
    private void addParticipantDepartmentsOnList(boolean isLocked, ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> semesters) {
        // A fresh row is built for each picked id, and every row from one call is given the same
        // semesters list passed in.
        for (int i = 0; i < ids.size(); i++) {
            ChalAdminCreateDepartmentSelectedPOJO pojo = new ChalAdminCreateDepartmentSelectedPOJO();
            pojo.setCollegeUniversityDegreeDepartmentId(Integer.parseInt(ids.get(i)));
            pojo.setDeptName(names.get(i));
            pojo.setSemesters(semesters);
            pojo.setCanEdit(!isLocked);

            // A new id appends to both lists; a known id replaces the row at its index in the id
            // list, so order and sizes stay the same when editing. E.g. ids ["4","7"] and an edit
            // of 7 sets index 1.
            if (selectedParticipantDepartmentsHashMap.containsKey(Integer.parseInt(ids.get(i))) == false) {

                selectedParticipantDepartmentIds.add(ids.get(i));
                selectedParticipantDepartmentsPojo.add(pojo);

            } else {
                int position = selectedParticipantDepartmentIds.indexOf(ids.get(i));
                selectedParticipantDepartmentsPojo.set(position, pojo);
            }

            // put runs in both branches, so the map always points at the newest row for the id.
            selectedParticipantDepartmentsHashMap.put(Integer.parseInt(ids.get(i)), pojo);
        }

        // The adapter refresh and empty-state toggle run even when ids is empty, which the
        // file-select clear path relies on.
        participantDepartmentsAdapter.setData(selectedParticipantDepartmentsPojo);

        if (selectedParticipantDepartmentsPojo.size() > 0) {
            binding.tvParticipantEmptyDepartments.setVisibility(View.GONE);
            binding.rvParticipantSelectedDepartments.setVisibility(View.VISIBLE);
        } else {
            binding.tvParticipantEmptyDepartments.setVisibility(View.VISIBLE);
            binding.rvParticipantSelectedDepartments.setVisibility(View.GONE);
        }

    }

    /**
     * Mirror of addParticipantDepartmentsOnList for the viewer lists, map and adapter; locked rows
     * come only from the existing-challenge prefill.
     */
    private void addViewerDepartmentsOnList(boolean isLocked, ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> semesters) {
        for (int i = 0; i < ids.size(); i++) {
            ChalAdminCreateDepartmentSelectedPOJO pojo = new ChalAdminCreateDepartmentSelectedPOJO();
            pojo.setCollegeUniversityDegreeDepartmentId(Integer.parseInt(ids.get(i)));
            pojo.setDeptName(names.get(i));
            pojo.setSemesters(semesters);
            pojo.setCanEdit(!isLocked);

            if (selectedViewerDepartmentsHashMap.containsKey(Integer.parseInt(ids.get(i))) == false) {

                selectedViewerDepartmentIds.add(ids.get(i));
                selectedViewerDepartmentsPojo.add(pojo);

            } else {
                int position = selectedViewerDepartmentIds.indexOf(ids.get(i));
                selectedViewerDepartmentsPojo.set(position, pojo);
            }

            selectedViewerDepartmentsHashMap.put(Integer.parseInt(ids.get(i)), pojo);
        }

        viewerDepartmentsAdapter.setData(selectedViewerDepartmentsPojo);

        if (selectedViewerDepartmentsPojo.size() > 0) {
            binding.tvViewerEmptyDepartments.setVisibility(View.GONE);
            binding.rvViewerSelectedDepartments.setVisibility(View.VISIBLE);
        } else {
            binding.tvViewerEmptyDepartments.setVisibility(View.VISIBLE);
            binding.rvViewerSelectedDepartments.setVisibility(View.GONE);
        }

    }


    // Validation
    public boolean validating(ChalAdminCreatePOJO pojo) {
        // Enrollment
        String enrollmentType = "2";
        // Stays "2" when neither Student nor Faculty is checked, matching the Both branch used
        // during prefill.
        if (binding.rbEnrollStudent.isChecked())
            enrollmentType = "0";
        else if (binding.rbEnrollFaculty.isChecked())
            enrollmentType = "1";

        // A fresh list, so later changes to the fragment's row list do not change what is set on
        // the POJO; the row objects themselves are shared.
        List<ChalAdminCreateDepartmentSelectedPOJO> enrollmentDepartmentSemData = new ArrayList<>();
        if (selectedParticipantDepartmentsPojo.size() > 0) {
            enrollmentDepartmentSemData.addAll(selectedParticipantDepartmentsPojo);
        }

        // Viewer
        String viewerType = "2";
        if (binding.rbViewerStudent.isChecked())
            viewerType = "0";
        else if (binding.rbViewerFaculty.isChecked())
            viewerType = "1";

        List<ChalAdminCreateDepartmentSelectedPOJO> viewerDepartmentSemData = new ArrayList<>();
        if (selectedViewerDepartmentsPojo.size() > 0) {
            viewerDepartmentSemData.addAll(selectedViewerDepartmentsPojo);
        }

        // Category
        List<Integer> categoryIds = new ArrayList<>();
        // Checked ids are category ids because each chip's view id was set from its parsed id; the
        // tag is parsed again to get the value stored.
        List<Integer> selectedCategoryChipIds = binding.chipGroupCategory.getCheckedChipIds();
        boolean isDepartmentRequired = false;
        for (int i = 0; i < selectedCategoryChipIds.size(); i++) {

            View chip = binding.chipGroupCategory.findViewById(selectedCategoryChipIds.get(i));
            int categoryId = Integer.parseInt(chip.getTag().toString());
            categoryIds.add(categoryId);

            // Category 3 makes at least one department chip mandatory below.
            if(categoryId == 3) {
                isDepartmentRequired = true;
            }
        }

        List<Integer> categoryDepartmentIds = new ArrayList<>();
        // Department chips are read only when category 3 is checked, so chips left checked in the
        // hidden group are ignored.
        if(isDepartmentRequired) {
            List<Integer> selectedDepartmentCategoryChipIds = binding.chipGroupDepartmentOfCategory.getCheckedChipIds();

            for (int i = 0; i < selectedDepartmentCategoryChipIds.size(); i++) {

                View chip = binding.chipGroupDepartmentOfCategory.findViewById(selectedDepartmentCategoryChipIds.get(i));
                int departmentId = Integer.parseInt(chip.getTag().toString());
                categoryDepartmentIds.add(departmentId);

            }
        }

        // Checks run in order and only the first failure is shown. When editing, challengeDetails
        // is non-empty, so missing participant or viewer rows are allowed, while a category is
        // always required. E.g. category 3 checked with no department chip gives the last message.
        if (selectedExcelFilePathName.isEmpty() && enrollmentDepartmentSemData.size() == 0 && challengeDetails.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please select excel or department & semester for participant!");

        } else if (viewerDepartmentSemData.size() == 0 && challengeDetails.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please select department & semester for viewer!");

        } else if (categoryIds.size() == 0) {
            baseActivity.commonUtils.Toast_Short("Please select any category!");

        } else if(isDepartmentRequired && categoryDepartmentIds.size() == 0) {
            baseActivity.commonUtils.Toast_Short("Please select department for category!");

        } else {

            // The POJO is written only after every check passes; on any failure it is left
            // untouched and false is returned.
            pojo.setExcelFilePath(selectedExcelFilePathName);
            pojo.setEnrollmentType(enrollmentType);
            pojo.setParticipantDepartmentSemData(enrollmentDepartmentSemData);
            pojo.setViewerType(viewerType);
            pojo.setViewerDepartmentSemData(viewerDepartmentSemData);
            pojo.setCategoryId(categoryIds);
            pojo.setCollegeUniversityDegreeDepartmentId(categoryDepartmentIds);

            return true;
        }
        return false;
    }


    // Select Excel
    private void onClickExcelSelect() {
        // Single-file picker limited to the xls and xlsx suffixes, hiding images and videos and
        // skipping zero-size files.
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra("CONFIGS", new Configurations.Builder()
                .setCheckPermission(true)
                .setMaxSelection(1)
                .setShowFiles(true)
                .setShowImages(false)
                .setShowVideos(false)
                .setSuffixes("xls", "xlsx")
                .setSkipZeroSizeFiles(true)
                .build());
        // The same request code is matched in onActivityResult to handle the pick.
        startActivityForResult(intent, 199);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 199:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns its choices under MEDIA_FILES; only the first is used,
                    // matching the single-selection limit.
                    ArrayList<MediaFile> docPaths = data.getParcelableArrayListExtra("MEDIA_FILES");

                    if (docPaths == null) {
                        return;
                    }

                    Uri selectedUri = docPaths.get(0).getUri();
                    String fileName = docPaths.get(0).getName();

                    Log.d("CHAL_EXCEL_", "URI : " + selectedUri);
                    Log.d("CHAL_EXCEL_", "NAME : " + fileName);

                    // The picked URI is copied into app storage and the returned path is kept,
                    // while the label shows the original file name.
                    String filePath = StorageUtils.copyFileToAppMemoryFromURI(context, selectedUri, fileName);
                    Log.d("CHAL_EXCEL_", "NEW FILE PATH : " + filePath);

                    selectedExcelFilePathName = filePath;

                    binding.tvSelectedExcelName.setText(fileName);
                    binding.ivRemoveSelectedExcel.setVisibility(View.VISIBLE);
                    // The label becomes Change; removing the file or confirming a participant
                    // department add sets it back to Select.
                    binding.tvSelectExcel.setText("Change");
                }
                break;
            default:
                break;
        }
    }
}
