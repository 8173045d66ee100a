/*
 * Shows a bottom-sheet summary of one answered quiz question: its result, the time taken, the
 * question text and image, and either the options or the typed answer. newInstance turns the
 * question item into a Gson JSON string in the arguments, and initializeView parses it back.
 * Question and option text is shown in a MathJax view when it contains "$", and as HTML otherwise.
 * The sheet opens fully expanded at 75% of the window height, and tapping an image opens
 * ImageViewActivity with the image URL.
 */
package in.telnodor.faculty_app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lannezo.bravafen.com.databinding.ChalViewLastQuesStatDialogsheetBinding;

import lannezo.bravafen.com.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.ImageViewActivity;
import in.telnodor.faculty_app.model.ChalAdminLeaderboardListQuestionsItem;
import in.telnodor.faculty_app.model.ChalAdminQuestionsItemsOptions;
import in.telnodor.faculty_app.model.ChalAdminQuestionsItemsQuestionData;

import io.mathjaxview.MathJaxView;

public class ChallengeViewLastQuesStatDialogFragment extends BottomSheetDialogFragment {

    ChalViewLastQuesStatDialogsheetBinding binding;
    View view;
    BaseActivity baseActivity;

    /**
     * Argument key for the JSON form of the question item.
     */
    private static final String KEY_QUES_DATA = "data";

    /**
     * Returns null for null data, so callers must check the result before showing it.
     */
    public static ChallengeViewLastQuesStatDialogFragment newInstance(ChalAdminLeaderboardListQuestionsItem data) {
        ChallengeViewLastQuesStatDialogFragment fragment = new ChallengeViewLastQuesStatDialogFragment();
        Bundle bundle = new Bundle();

        if (data != null) {
            bundle.putString(KEY_QUES_DATA, new Gson().toJson(data));
            fragment.setArguments(bundle);
        } else {
            fragment = null;
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Same sizing approach as the chat sheet, but getBottomSheetDialogDefaultHeight uses 75%
        // of the window height.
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
                    layoutParams.height = getBottomSheetDialogDefaultHeight();
                    bottomSheet.setLayoutParams(layoutParams);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }

        if (getActivity() != null) {
            baseActivity = (BaseActivity) getActivity();
        }
        // The root view is cached, so initializeView runs once for each fragment instance.
        if (view == null) {
            binding = ChalViewLastQuesStatDialogsheetBinding.inflate(inflater, container, false);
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

        // If there are no arguments, data stays null and only the close button gets wired.
        ChalAdminLeaderboardListQuestionsItem data = null;
        if (getArguments() != null) {
            data = new Gson().fromJson(getArguments().getString(KEY_QUES_DATA), ChalAdminLeaderboardListQuestionsItem.class);
        }

        if (data != null) {

            binding.tvQuesStat.setSelected(true);

            // An empty value means unanswered (gray), "1" means correct (green) and "0" means
            // incorrect (red); any other value leaves the label as it is.
            if (data.getIsCorrect().isEmpty()) {
                binding.tvQuesStat.setText("Unanswered!");
                binding.tvQuesStat.setTextColor(baseActivity.getResources().getColor(R.color.gray));
            } else if (data.getIsCorrect().equalsIgnoreCase("1")) {
                binding.tvQuesStat.setText("Correct answer!");
                binding.tvQuesStat.setTextColor(baseActivity.getResources().getColor(R.color.green));
            } else if (data.getIsCorrect().equalsIgnoreCase("0")) {
                binding.tvQuesStat.setText("Incorrect answer!");
                binding.tvQuesStat.setTextColor(baseActivity.getResources().getColor(R.color.red));
            }

            if (data.getTimeTaken().isEmpty()) {
                binding.tvQuesTimeTaken.setVisibility(View.GONE);
            } else {
                // For example, a time of "12" shows as "Time Taken : 12s", with the label in
                // smaller text.
                binding.tvQuesTimeTaken.setText(Html.fromHtml(String.format("<small>Time Taken :</small> %ss", data.getTimeTaken())));
            }


            ChalAdminQuestionsItemsQuestionData quesData = data.getQuestionData();

            // A "$" anywhere in the text sends it to the MathJax view; without one, the text is
            // rendered as HTML.
            if (quesData.getQuestion() == null) {
                binding.tvChalQues.setVisibility(View.GONE);
                binding.jvChalQues.setVisibility(View.GONE);
            } else if (quesData.getQuestion().contains("$")) {
                binding.tvChalQues.setVisibility(View.GONE);
                binding.jvChalQues.setVisibility(View.VISIBLE);
                binding.jvChalQues.setText(quesData.getQuestion());
            } else {
                binding.jvChalQues.setVisibility(View.GONE);
                binding.tvChalQues.setVisibility(View.VISIBLE);
                binding.tvChalQues.setText(Html.fromHtml(quesData.getQuestion()));
            }

            // The image is shown only when the trimmed URL is non-empty and is not the literal
            // text "null"; the URL is stored as the view tag so openImageFullView can read it
            // back.
            String questionImg = quesData.getQuestionImg() == null ? "" : quesData.getQuestionImg().trim();
            if (!questionImg.isEmpty() && !questionImg.equalsIgnoreCase("null")) {
                binding.ivChalQuesPic.setVisibility(View.VISIBLE);
                binding.ivChalQuesPic.setTag(questionImg);
                binding.ivChalQuesPic.setOnClickListener(view -> openImageFullView(view));
                Picasso.with(baseActivity).load(questionImg).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(binding.ivChalQuesPic);
            } else {
                binding.ivChalQuesPic.setVisibility(View.GONE);
            }


            // Field type 0 shows the option list and 1 shows the typed-answer block; any other
            // value hides both.
            if (quesData.getFieldType() == 0)
                addOptions(quesData);
            else binding.llChalOptions.setVisibility(View.GONE);


            if (quesData.getFieldType() == 1) {
                addInputTypeAnswer(data, quesData);
            } else binding.llChalInputAnswer.setVisibility(View.GONE);

        }
    }

    private void addOptions(ChalAdminQuestionsItemsQuestionData quesData) {

        // Clearing first keeps options from being added twice if this runs again.
        binding.llChalOptions.removeAllViews();

        for (int index = 0; index < quesData.getOptions().size(); index++) {

            ChalAdminQuestionsItemsOptions option = quesData.getOptions().get(index);

            View view = LayoutInflater.from(baseActivity).inflate(R.layout.chal_user_ques_answering_option_view, binding.llChalOptions, false);

            RelativeLayout rl_option_root = view.findViewById(R.id.rl_chal_option_root);
            TextView tv_option_alphabet = view.findViewById(R.id.tv_chal_option_alphabet);
            TextView tv_chat_option = view.findViewById(R.id.tv_chal_option);
            MathJaxView jv_chat_option = view.findViewById(R.id.jv_chal_option);
            CircleImageView iv_chat_option_pic = view.findViewById(R.id.iv_chal_option);
            View progress_chal_option = view.findViewById(R.id.progress_chal_option);
            View tv_chal_option_percentage = view.findViewById(R.id.tv_chal_option_percentage);

            /*Hide*/
            progress_chal_option.setVisibility(View.GONE);
            tv_chal_option_percentage.setVisibility(View.GONE);

            // The normal background is applied first, then the selected style if this option is
            // the answered one, then the green style if it is correct; green is applied last, so
            // it wins when the user picked the correct option.
            rl_option_root.setBackgroundResource(R.drawable.bg_chal_option_nrml);

            // The option id is turned into a string so it can be compared with the answered id
            // string.
            if (quesData.getAnsweredOptionId().equalsIgnoreCase(option.getId() + "")) {
                rl_option_root.setBackgroundResource(R.drawable.bg_chal_option_sltd);
                tv_option_alphabet.setBackgroundResource(R.drawable.bg_chal_option_sltd_fr_alphabet);
                tv_option_alphabet.setTextColor(Color.WHITE);
                tv_option_alphabet.setTypeface(Typeface.DEFAULT_BOLD);
            }

            if (option.getIsCorrect().equalsIgnoreCase("1")) {
                rl_option_root.setBackgroundResource(R.drawable.bg_chal_option_sltd_green);
                tv_option_alphabet.setBackgroundResource(R.drawable.bg_chal_option_sltd_green_fr_alphabet);
                tv_option_alphabet.setTextColor(Color.WHITE);
                tv_option_alphabet.setTypeface(Typeface.DEFAULT_BOLD);
            }


            // The letter comes from the list position, so index 0 shows "A" and index 3 shows "D";
            // options skipped below still use up their letter.
            tv_option_alphabet.setText(getCharForNumber(index));

            // Taps on an option image do nothing unless an image URL was stored as its tag below.
            iv_chat_option_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImageFullView(view);
                }
            });

            if (option.getOptionName() == null) {
                jv_chat_option.setVisibility(View.GONE);
                tv_chat_option.setVisibility(View.GONE);
            } else if (option.getOptionName().contains("$")) {
                tv_chat_option.setVisibility(View.GONE);
                jv_chat_option.setVisibility(View.VISIBLE);
                // The same dark text colour is used here and in the HTML branch, so both kinds of
                // option look alike.
                jv_chat_option.setText(option.getOptionName(), "#353535");
            } else {
                jv_chat_option.setVisibility(View.GONE);
                tv_chat_option.setVisibility(View.VISIBLE);
                tv_chat_option.setText(Html.fromHtml(option.getOptionName()));
                tv_chat_option.setTextColor(Color.parseColor("#353535"));
            }

            String optionImg = option.getOptionImg() == null ? "" : option.getOptionImg().trim();
            if (!optionImg.isEmpty() && !optionImg.equalsIgnoreCase("null")) {
                iv_chat_option_pic.setVisibility(View.VISIBLE);
                iv_chat_option_pic.setTag(optionImg);
                Picasso.with(baseActivity).load(optionImg).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(iv_chat_option_pic);
            } else {
                iv_chat_option_pic.setVisibility(View.GONE);
            }


            // Options with neither a name nor an image are built but never added to the list.
            if ((option.getOptionName() != null && option.getOptionName().length() > 0) || !optionImg.isEmpty()) {
                binding.llChalOptions.addView(view);
            }

        }

    }

    /**
     * Typed-answer questions keep the correct answer as the name of the first option. The user's
     * own answer is shown only when the result is "0" and that answer is non-empty. Any exception,
     * such as an empty option list, hides the whole answer block.
     */
    private void addInputTypeAnswer(ChalAdminLeaderboardListQuestionsItem chalitem, ChalAdminQuestionsItemsQuestionData quesData) {
        try {

            ChalAdminQuestionsItemsOptions option = quesData.getOptions().get(0);
            String correctAnswer = option.getOptionName();

            binding.tvInputAnswer.setText(Html.fromHtml(correctAnswer));

            binding.llChalUserInputAnswer.setVisibility(View.GONE);

            if (chalitem.getIsCorrect().equalsIgnoreCase("0") && quesData.getAnsweredAnswer() != null && quesData.getAnsweredAnswer().length() > 0) {
                binding.llChalUserInputAnswer.setVisibility(View.VISIBLE);
                binding.tvUserInputAnswer.setText(Html.fromHtml(quesData.getAnsweredAnswer()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            binding.llChalInputAnswer.setVisibility(View.GONE);
        }
    }


    private String getCharForNumber(int i) {
        // Gives one capital letter for indexes 0 to 25, for example 0 gives "A" and 25 gives "Z";
        // an index outside that range makes substring throw.
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1);
    }

    private void openImageFullView(View v) {
        // Views without a tag are ignored; otherwise the tag's string form is passed as the "url"
        // extra.
        if (v.getTag() != null) {
            String url = v.getTag() + "";
            Intent fullImage = new Intent(baseActivity, ImageViewActivity.class);
            fullImage.putExtra("url", url);
            startActivity(fullImage);
        }
    }

    private int getBottomSheetDialogDefaultHeight() {
        // For example, a 2000 px window gives a 1500 px sheet, and the 1000 fallback gives 750.
        return getWindowHeight() * 75 / 100;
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
        // Fallback height used when the display metrics cannot be read.
        return 1000;
    }

}
