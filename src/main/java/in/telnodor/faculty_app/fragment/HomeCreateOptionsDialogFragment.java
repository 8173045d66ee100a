/*
 * Shows the home screen's create options in a bottom sheet. A tap calls the matching method on the
 * host and then dismisses the sheet. The host must implement OnClickCreateOptionsListener.
 * onAttach casts it, and that runs before onCreateView binds each card to a method reference
 * through option.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lannezo.bravafen.com.databinding.HomeCreateOptionsBottomsheetBinding;

/**
 * The create-options sheet of the home screen. Each option calls the host back, then the sheet
 * closes.
 */
public class HomeCreateOptionsDialogFragment extends BottomSheetDialogFragment {

    /**
     * One callback per create option; the sheet itself does no navigation.
     */
    public interface OnClickCreateOptionsListener {
        void onClickNotification();

        void onClickMaterial();

        void onClickVideo();

        void onClickObjectiveTest();

        void onClickSubjectiveTest();

        void onClickCodingTest();

        void onClickAssignment();

        void onClickAssessment();

        void onClickWeeklyChallenge();

        void onClickFeedback();

        void onClickSurvey();
    }

    OnClickCreateOptionsListener listener;

    public static HomeCreateOptionsDialogFragment newInstance() {
        return new HomeCreateOptionsDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked cast: a host that does not implement the interface fails here with a
        // ClassCastException.
        listener = (OnClickCreateOptionsListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeCreateOptionsBottomsheetBinding binding = HomeCreateOptionsBottomsheetBinding.inflate(inflater, container, false);
        // Each method reference is bound to the listener as it is at this point, and onAttach has
        // already set it.
        option(binding.cvHomeOptionNotify, listener::onClickNotification);
        option(binding.cvHomeOptionMaterial, listener::onClickMaterial);
        option(binding.cvHomeOptionVideo, listener::onClickVideo);
        option(binding.cvHomeOptionQuiz, listener::onClickObjectiveTest);
        option(binding.cvHomeOptionSubjective, listener::onClickSubjectiveTest);
        option(binding.cvHomeOptionCoding, listener::onClickCodingTest);
        option(binding.cvHomeOptionAssignment, listener::onClickAssignment);
        option(binding.cvHomeOptionAssessment, listener::onClickAssessment);
        // The test card and the assessment card both call onClickAssessment.
        option(binding.cvHomeOptionTest, listener::onClickAssessment);
        option(binding.cvHomeOptionChallenge, listener::onClickWeeklyChallenge);
        option(binding.cvHomeOptionFeedback, listener::onClickFeedback);
        option(binding.cvHomeOptionSurvey, listener::onClickSurvey);
        return binding.getRoot();
    }

    /**
     * Each tap runs its callback and then closes the sheet, so every option is a one-time choice.
     */
    private void option(View view, Runnable callback) {
        view.setOnClickListener(v -> {
            callback.run();
            dismiss();
        });
    }
}
