/*
 * Shows the quiz chat as a bottom sheet that opens fully expanded at 40% of the window height and
 * lists messages through ChallengeParticipantChatAdapter. The first history comes in the fragment
 * arguments. Later updates come from the host activity through
 * FirebaseMessageListener.updateMessage, which replaces the adapter data. Typed messages go back
 * out through the host's ChallengeParticipantQuizActivityConnectors, which onAttach captures when
 * the host implements it. The host can also close the sheet through closeChatDialog.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import lannezo.bravafen.com.databinding.ChalUserChatFragmentBinding;

import lannezo.bravafen.com.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivityConnectors;
import in.telnodor.faculty_app.adapter.ChallengeParticipantChatAdapter;
import in.telnodor.faculty_app.model.ChalParticipantChatPojo;

import java.util.ArrayList;
import java.util.Locale;

public class ChallengeParticipantChatDialogFragment extends BottomSheetDialogFragment implements ChallengeParticipantQuizActivity.FirebaseMessageListener {

    private ChalUserChatFragmentBinding binding;
    /**
     * Argument key that getInstance writes the message list under and initializeView reads it back
     * from.
     */
    static final String KEY_MESSAGES = "messages";

    BaseActivity baseActivity;
    ChallengeParticipantChatAdapter adapter;
    ChallengeParticipantQuizActivityConnectors activityConnectors;

    /**
     * Only the first chat history travels through the arguments, as a parcelable list; every later
     * change arrives through updateMessage.
     */
    public static ChallengeParticipantChatDialogFragment getInstance(ArrayList<ChalParticipantChatPojo> messages) {
        ChallengeParticipantChatDialogFragment fragment = new ChallengeParticipantChatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_MESSAGES, messages);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The sheet container only exists once the dialog is shown, so the height and state are
        // applied in a show listener that is registered before inflation.
        if (getDialog() != null) {
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    View bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    if (bottomSheet == null) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    // Integer height from getBottomSheetDialogDefaultHeight; for example, a 2000
                    // px window gives an 800 px sheet.
                    layoutParams.height = getBottomSheetDialogDefaultHeight();
                    bottomSheet.setLayoutParams(layoutParams);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // Skipping the collapsed state makes the sheet open fully expanded, and a
                    // downward drag hides it instead of stopping halfway.
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }

        // Must be set before initializeView, which uses its dataUtils, commonUtils and
        // getFilteredString; the cast requires a BaseActivity host.
        baseActivity = (BaseActivity) getActivity();
        binding = ChalUserChatFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        initializeView();
        return view;
    }

    private void initializeView() {

        // Starts as an empty list so the adapter has a list when no arguments were set; otherwise
        // it is replaced by what is stored under KEY_MESSAGES.
        ArrayList<ChalParticipantChatPojo> messages = new ArrayList<>();
        if (getArguments() != null) {
            messages = getArguments().getParcelableArrayList(KEY_MESSAGES);
        }

        String userId = String.valueOf(baseActivity.dataUtils.getUserID());

        adapter = new ChallengeParticipantChatAdapter(getContext(), messages, userId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        binding.rvChatMsg.setLayoutManager(linearLayoutManager);
        binding.rvChatMsg.setAdapter(adapter);

        // The 200 ms delay lets the list lay out before scrolling to the newest message; the count
        // check avoids scrolling to position -1 when there are no messages.
        binding.rvChatMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() > 0)
                    binding.rvChatMsg.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }, 200);

        // Limits input to 100 characters and shows how many are left.
        addCharsLeftListener(binding.etMessage, binding.tvCharsLeft, 100);

        binding.ivSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming makes input that is only whitespace count as empty.
                String message = binding.etMessage.getText().toString().trim();

                if (message.isEmpty()) {
                    baseActivity.commonUtils.Toast_Short("Please enter message!");
                } else {
                    // The field is cleared whether or not a connector exists; without one, the
                    // text is dropped.
                    binding.etMessage.setText("");
                    if (activityConnectors != null)
                        activityConnectors.sendFirebaseMessage(baseActivity.getFilteredString(message));
                }

            }
        });
    }

    /**
     * Called by the host with the full list, not a delta; it replaces the adapter data and jumps
     * without animation to the last item, and any exception is printed and swallowed so a late
     * update does not reach the caller.
     */
    @Override
    public void updateMessage(ArrayList<ChalParticipantChatPojo> messages) {

        try {
            if (adapter != null)
                adapter.setData(messages);

            if (messages.size() > 0) {
                binding.rvChatMsg.scrollToPosition(messages.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void closeChatDialog() {
        try {
            // A failing dismiss, for example after the state has been saved, is caught and printed
            // instead of thrown to the host.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("ChatHistory", new Gson().toJsonTree(adapter.getData()).getAsJsonArray());
        Toast.makeText(getContext(), jsonObject.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * This replaces any existing input filters with a single length filter, then updates the
     * counter after every edit; for example, with totalChar 100 and 30 characters typed, it shows
     * "70". The counter text is only written after the first change.
     */
    public static void addCharsLeftListener(final EditText editText, final TextView textView, final int totalChar) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(totalChar)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editText.getText().toString().length();
                textView.setText(String.format(Locale.US, "%d", totalChar - length));
            }
        });
    }

    private int getBottomSheetDialogDefaultHeight() {
        // The multiplication comes before the division so the integer result keeps precision.
        return getWindowHeight() * 40 / 100;
    }

    private int getWindowHeight() {
        try {
            // Calculate window height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the display metrics cannot be read, which gives a 400 px sheet.
        return 1000;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the connector interface can receive sent messages; with any
        // other host, send taps do nothing.
        if (context instanceof ChallengeParticipantQuizActivityConnectors) {
            activityConnectors = (ChallengeParticipantQuizActivityConnectors) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the host quiz activity's chat animation whenever this sheet's view is torn down.
        if (getActivity() instanceof ChallengeParticipantQuizActivity) {
            ((ChallengeParticipantQuizActivity) getActivity()).binding.lottieChatIntimation.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }

    @Override
    public int getTheme() {
        return R.style.ChatBottomSheetFragmentTheme;
    }

}
