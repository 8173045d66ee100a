/*
 * Shows a bottom sheet where a viewer answers one challenge question, passed in as a JSON string
 * and parsed with Gson into a question model. A field type of 0 shows lettered option chips in a
 * centred, wrapping list and keeps the submit button disabled until one is chosen; any other type
 * shows a free-text field instead. Selection state lives both in the option list and in
 * selectedOptionId, and the adapter callbacks keep the two in step. On submit, the choice or the
 * trimmed text is checked and handed to the parent fragment, if that fragment implements the
 * listener interface.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lannezo.bravafen.com.databinding.ChalViewerSubmitAnswerDialogsheetBinding;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.ProfileActivity;
import in.telnodor.faculty_app.adapter.ChallengeViewerOptionsAdapter;
import in.telnodor.faculty_app.model.ChalQuesOptionsItem;
import in.telnodor.faculty_app.model.ChalQuestionModel;
import in.telnodor.faculty_app.model.ChalViewerAnsweringOptionPojo;

import java.util.ArrayList;

public class ChallengeViewerSubmitAnswerDialogFragment extends BottomSheetDialogFragment {

    ChalViewerSubmitAnswerDialogsheetBinding binding;
    View view;
    private static final String KEY_QUESTION_OBJECT = "ques_obj";
    BaseActivity baseActivity;

    ViewerAnswerSubmitListener viewerAnswerSubmitListener;
    /**
     * Stays null when no arguments were set, and in that case initializeView dismisses the sheet
     * at once.
     */
    ChalQuestionModel questionModel = null;

    /**
     * Holds the chosen option's id as a string, or an empty string while nothing is chosen;
     * onClickSubmit treats empty as no answer for option questions.
     */
    String selectedOptionId = "";

    /**
     * Returns null instead of a fragment when quesObject is empty, so callers must check the
     * result; a null quesObject would throw on isEmpty.
     */
    public static ChallengeViewerSubmitAnswerDialogFragment newInstance(String quesObject) {

        ChallengeViewerSubmitAnswerDialogFragment fragment = new ChallengeViewerSubmitAnswerDialogFragment();
        Bundle bundle = new Bundle();
        if (!quesObject.isEmpty()) {
            bundle.putString(KEY_QUESTION_OBJECT, quesObject);
            fragment.setArguments(bundle);
            return fragment;
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() != null) {
            baseActivity = (BaseActivity) getActivity();
        }
        // The inflated view is cached in a field, so a repeat call returns the same hierarchy and
        // does not set up listeners or options a second time.
        if (view == null) {
            binding = ChalViewerSubmitAnswerDialogsheetBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            initializeView();
        }
        return view;
    }

    private void initializeView() {

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Gson returns null for a null or empty string, which leads to the dismiss branch below.
        if (getArguments() != null) {
            String quesString = getArguments().getString(KEY_QUESTION_OBJECT);

            Gson gson = new Gson();
            questionModel = gson.fromJson(quesString, ChalQuestionModel.class);
        }


        if (questionModel != null) {

            // Type 0 means choose-an-option; every other value, including 1, falls through to the
            // typed-answer layout.
            if (questionModel.getFieldType() == 0) {
                addOptions();
                binding.llOptions.setVisibility(View.VISIBLE);
                binding.llAnswerTyping.setVisibility(View.GONE);
            } else {
                binding.llOptions.setVisibility(View.GONE);
                binding.llAnswerTyping.setVisibility(View.VISIBLE);
            }

            // Connects the answer field to the remaining-characters label through a shared helper,
            // passing 32 as its count.
            ProfileActivity.addCharsLeftListener(binding.etAnswer, binding.tvRemainingChar, 32);

            binding.tvViewerSubmitAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubmit();
                }
            });


        } else {
            dismiss();
        }

    }

    /**
     * Builds one option item per question option, lettered by position, and shows them in a
     * centred wrapping row. Single choice is enforced here rather than in the adapter: every flag
     * is cleared before the new one is set.
     */
    private void addOptions() {

        // Submit starts disabled and faded to a quarter of full opacity, and stays that way until
        // onOptionSelected turns it back on.
        binding.tvViewerSubmitAnswer.setEnabled(false);
        binding.tvViewerSubmitAnswer.setAlpha(0.25f);

        ArrayList<ChalViewerAnsweringOptionPojo> optionPojos = new ArrayList<>();

        for (int index = 0; index < questionModel.getOptions().size(); index++) {
            ChalQuesOptionsItem optionsItem = questionModel.getOptions().get(index);

            ChalViewerAnsweringOptionPojo optionPojo = new ChalViewerAnsweringOptionPojo();
            optionPojo.setOptionId(optionsItem.getId() + "");
            // Positions map to letters, so the third option (index 2) is labelled C.
            optionPojo.setOptionChar(getCharForNumber(index));
            optionPojo.setSelected(false);
            optionPojos.add(optionPojo);
        }

        // A question with no options cannot be answered, so the sheet closes; getOptions must not
        // be null, because its size is read in the loop above.
        if (optionPojos.size() == 0) {
            dismiss();
        } else {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(baseActivity);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.CENTER);
            layoutManager.setAlignItems(AlignItems.CENTER);

            binding.rvViewerOptions.setLayoutManager(layoutManager);

            final ChallengeViewerOptionsAdapter adapter = new ChallengeViewerOptionsAdapter(baseActivity, optionPojos, new ChallengeViewerOptionsAdapter.OptionSelectionListener() {
                @Override
                public void onOptionSelected(int position) {
                    // For example, with options A, B and C and a tap on B, position 1's id is
                    // recorded, A and C are cleared, B is flagged, and the whole list is redrawn.
                    selectedOptionId = optionPojos.get(position).getOptionId();

                    for (int index = 0; index < optionPojos.size(); index++) {
                        optionPojos.get(index).setSelected(false);
                    }
                    optionPojos.get(position).setSelected(true);
                    binding.rvViewerOptions.getAdapter().notifyDataSetChanged();

                    ((ChallengeViewerOptionsAdapter) binding.rvViewerOptions.getAdapter()).setIsOptionSelected(true);

                    binding.tvViewerSubmitAnswer.setEnabled(true);
                    binding.tvViewerSubmitAnswer.setAlpha(1.0f);
                }

                @Override
                public void onOptionUnSelected() {
                    // Returns to the starting state: nothing flagged, an empty id, and submit
                    // disabled and faded again.
                    selectedOptionId = "";

                    for (int index = 0; index < optionPojos.size(); index++) {
                        optionPojos.get(index).setSelected(false);
                    }
                    binding.rvViewerOptions.getAdapter().notifyDataSetChanged();

                    ((ChallengeViewerOptionsAdapter) binding.rvViewerOptions.getAdapter()).setIsOptionSelected(false);

                    binding.tvViewerSubmitAnswer.setEnabled(false);
                    binding.tvViewerSubmitAnswer.setAlpha(0.25f);
                }
            });

            binding.rvViewerOptions.setAdapter(adapter);

            // Half a second after the list is attached, the adapter is told it may animate and is
            // redrawn; any exception thrown then is only printed.
            binding.rvViewerOptions.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.setCanShowOptionsAnimation(true);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Reads the typed text even for option questions, so the listener always receives both values:
     * the option id (empty for typed answers) and the trimmed text.
     */
    private void onClickSubmit() {
        String answer = "";
        if (binding.etAnswer.getText() != null) {
            answer = binding.etAnswer.getText().toString().trim();
        }


        // Only types 0 and 1 are checked; for any other type the answer is passed on without a
        // check.
        if (questionModel.getFieldType() == 0 && selectedOptionId.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please select any option!");
        } else if (questionModel.getFieldType() == 1 && answer.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please give your answer!");
        } else {
            // With no listener attached the click does nothing, and in both cases the sheet stays
            // open here.
            if (viewerAnswerSubmitListener != null) {
                viewerAnswerSubmitListener.processToSubmitViewerAnswer(selectedOptionId, answer);
            }
        }

    }

    /**
     * Works only for indexes 0 to 25; a 27th option would make substring throw.
     */
    private String getCharForNumber(int i) {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1);
    }

    private int getBottomSheetDialogDefaultHeight() {
        return getWindowHeight() * 75 / 100;
    }

    /**
     * Falls back to 1000 pixels if the activity or its display metrics cannot be read.
     */
    private int getWindowHeight() {
        try {
            // Calculate window height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 1000;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The listener comes only from a parent fragment; it stays null when the sheet has no
        // parent fragment or the parent does not implement the interface.
        if (getParentFragment() instanceof ViewerAnswerSubmitListener) {
            viewerAnswerSubmitListener = (ViewerAnswerSubmitListener) getParentFragment();
        }
    }

    /**
     * Receives a checked answer: the selected option id for option questions, or the trimmed text
     * for typed ones.
     */
    interface ViewerAnswerSubmitListener {
        void processToSubmitViewerAnswer(String optionId, String theAnswer);
    }

}
