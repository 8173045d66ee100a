/*
 * Shows one challenge question and collects or displays its answer. onCreateView starts a
 * countdown with showTimer and then builds the screen in initializeView. A participant who may
 * answer picks an option or types text, and doSubmitProcess hands it to the presenter. A viewer
 * instead loads other participants' submissions and replays them over time as option percentages
 * or answer chips. selectedOptionId, totalTimeTakenToAnswer, canGiveAnswer and the aligned
 * optionViews/optionIds lists are shared between the UI handlers, the timer and the presenter
 * callbacks, which close the question through the activity's connector.
 */
package in.telnodor.faculty_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalUserQuesAnsweringFragmentBinding;
import lannezo.bravafen.com.databinding.ChalUserQuesAnsweringOptionViewBinding;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.ImageViewActivity;
import in.telnodor.faculty_app.activity.ProfileActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminLeaderBoardActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeEnums;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivityConnectors;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.model.ChalQuesOptionsItem;
import in.telnodor.faculty_app.model.ChalQuestionModel;
import in.telnodor.faculty_app.presenter.ChallengeParticipantQuesAnswerPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.from_telnodor.CommonUtils;

import io.mathjaxview.MathJaxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's view for participant submissions and viewer submission details, and as
 * the listener that receives a viewer's answer from ChallengeViewerSubmitAnswerDialogFragment.
 */
public class ChallengeParticipantQuesAnsweringFragment extends BaseFragment implements ChallengeParticipantContract.ParticipantChallengeQuesAnswerView, ChallengeViewerSubmitAnswerDialogFragment.ViewerAnswerSubmitListener {

    /**
     * Argument key for the question's JSON text; initializeView parses it with Gson, and the
     * viewer dialog receives it unchanged.
     */
    static String KEY_QUESTION_OBJECT = "ques_object";
    /**
     * Argument key for the epoch time in milliseconds when the question's countdown began;
     * showTimer subtracts it from the current time.
     */
    static String KEY_TIMER_MILLISECONDS = "timer_start_timestamp";

    View view;
    ChalUserQuesAnsweringFragmentBinding binding;
    ChallengeParticipantContract.ParticipantChallengeQuesAnswerPresenter presenter;
    ChallengeParticipantQuizActivity participantQuizActivity;
    ChallengeViewerSubmitAnswerDialogFragment viewerSubmitAnswerDialogFragment;
    int challengeId;
    String teamId;
    ChallengeParticipantQuizActivityConnectors activityConnectors;

    /**
     * Id of the chosen option, or "" when none is chosen; an empty value together with empty text
     * counts as no answer in doSubmitProcess.
     */
    String selectedOptionId = "";

    /**
     * Epoch start of the countdown, taken from the arguments or set to the current time when the
     * argument is 0.
     */
    long timerStartTimeInMilliSeconds = 0;
    /**
     * Incremented once per timer tick, about once a second, and sent as the time taken to answer.
     */
    int totalTimeTakenToAnswer = 0;

    ChalQuestionModel questionModel = new ChalQuestionModel();
    /**
     * Bindings of the displayed options, in display order; index k here matches index k in
     * optionIds and the tag set on the option root.
     */
    ArrayList<ChalUserQuesAnsweringOptionViewBinding> optionViews = new ArrayList<>();
    ArrayList<String> optionIds = new ArrayList<>();
    /**
     * Per option id, how many viewer-visible submissions chose it, accumulated in
     * showSubmittedAnswersForViewer.
     */
    HashMap<String, Integer> optionIdsCount = new HashMap<>();
    /**
     * Filled from submission details; setAnswersForViewer reads answeredOptionIds or answeredTexts
     * by the same replay position.
     */
    ArrayList<String> answeredOptionIds = new ArrayList<>();
    ArrayList<String> answeredTexts = new ArrayList<>();
    ArrayList<Long> answeredTimes = new ArrayList<>();

    CountDownTimer countDownTimer;
    /**
     * True only for a non-viewer who is a single participant or, in a team challenge, the captain;
     * it controls submit visibility, option clickability and auto-submit on timeout.
     */
    boolean canGiveAnswer;
    int BUFFER_TIME_MILLIS = 3000;//miliseconds
    /**
     * Replay position shared by the delayed runnable in showSubmittedAnswersForViewer; reset to 0
     * before each replay.
     */
    int handlerPosition = 0;
    String TAG_VIEWER_ANSWER = "TAG_VIEWER_ANSWER";

    /*
    return fragment instance
     */
    public static ChallengeParticipantQuesAnsweringFragment getInstance(JSONObject questionModel, long totalMillisecondsForTimer) {

        // The timer value is stored only when a question is given, so a null question also leaves
        // the start time at its default of 0.
        ChallengeParticipantQuesAnsweringFragment fragment = new ChallengeParticipantQuesAnsweringFragment();
        Bundle bundle = new Bundle();
        if (questionModel != null) {
            bundle.putString(KEY_QUESTION_OBJECT, questionModel.toString());
            bundle.putLong(KEY_TIMER_MILLISECONDS, totalMillisecondsForTimer);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so when onCreateView runs again with view already
        // set, the old view is returned and neither the timer nor the options are rebuilt.
        if (view == null) {
            binding = ChalUserQuesAnsweringFragmentBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            // The presenter is created before showTimer and initializeView because initializeView
            // may call getSubmissionDetails on it right away.
            presenter = new ChallengeParticipantQuesAnswerPresenter();
            presenter.init(this, baseActivity);
            showTimer();
            initializeView();
        }

        return view;
    }

    public void showTimer() {
        // Falls back to the activity's static QUESTION_TIME, in seconds, when the host is not a
        // ChallengeParticipantQuizActivity.
        int totalTimeInSecondsToAttempt = ChallengeParticipantQuizActivity.QUESTION_TIME;
        boolean isViewer = false;
        if (getActivity() != null && getActivity() instanceof ChallengeParticipantQuizActivity) {
            // The per-question time arrives as a string of seconds and is parsed here.
            totalTimeInSecondsToAttempt = Integer.parseInt(((ChallengeParticipantQuizActivity) getActivity()).challengeDetailsModel.getTimePerQuestion());
            isViewer = ((ChallengeParticipantQuizActivity) getActivity()).isViewer;
        }
        long totalMilliSecondsToAttempt = totalTimeInSecondsToAttempt * 1000L;//milliseconds
        timerStartTimeInMilliSeconds = bundle.getLong(KEY_TIMER_MILLISECONDS, 0);
        long currentTimeStamp = System.currentTimeMillis();

        // No stored start time means the question starts now, giving the full time.
        if (timerStartTimeInMilliSeconds == 0) {
            timerStartTimeInMilliSeconds = System.currentTimeMillis();
        }
        //Here we are calculating duration in milliseconds and add 910ms for handling seconds counting
        long time = (currentTimeStamp - timerStartTimeInMilliSeconds);
        // Viewers always get the full time, because total - 910 + 910 = total. Participants get
        // total - elapsed + 910. With 30 s and a start 5000 ms ago, that is 30000 - 5000 + 910 =
        // 25910 ms.
        long totalMilliSecondsToAttemptWithBufferSeconds = (totalMilliSecondsToAttempt - (isViewer ? 910 : time)) + 910;
        // Caps the extra 910 ms when little time has passed. A fresh start gives 30000 + 910 =
        // 30910, which is clamped to 30000.
        if (totalMilliSecondsToAttemptWithBufferSeconds > totalMilliSecondsToAttempt)
            totalMilliSecondsToAttemptWithBufferSeconds = totalMilliSecondsToAttempt;

        // A start older than the whole question time makes the value negative, so the timer runs
        // for zero time and finishes immediately.
        if (totalMilliSecondsToAttemptWithBufferSeconds < 0) {
            totalMilliSecondsToAttemptWithBufferSeconds = 0;
        }

        // Cancels any earlier timer so two countdowns never both reach onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every 1000 ms and shows only minutes and seconds, so times of an hour or more wrap
        // in the display.
        countDownTimer = new CountDownTimer(totalMilliSecondsToAttemptWithBufferSeconds, 1000) {

            public void onTick(long millisUntilFinished) {

                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                String timeStringFormat = String.format(Locale.US, "%02d:%02d", minutes, seconds);

                binding.tvTimer.setText(timeStringFormat);
                // Counts ticks rather than reading the clock, so the reported time is a whole
                // number of ticks since this timer started.
                totalTimeTakenToAnswer++;

                // With one-second ticks, normally only one tick lands in the (9000, 10000] ms
                // window, so the warning toast shows about once, and only to non-viewers.
                if (millisUntilFinished <= 10000 && millisUntilFinished > 9000) {
                    if (getActivity() != null && getActivity() instanceof ChallengeParticipantQuizActivity) {
                        if (!((ChallengeParticipantQuizActivity) getActivity()).isViewer) {
                            baseActivity.showCustomToastTimerWarning();
                        }
                    }
                }
            }

            public void onFinish() {
                binding.tvTimer.setText(String.format(Locale.US, "%02d:%02d", 0, 0));
                // For a viewer on the last question, this opens the final leaderboard before the
                // question closes.
                validateIsViewerAndOpenFinalLeaderboard();
                // When the time runs out, whatever is selected or typed is sent. If nothing is
                // entered, doSubmitProcess just closes the question.
                if (canGiveAnswer) {
                    String textAnswer = getText(binding.etAnswer);
                    doSubmitProcess(challengeId + "", teamId, questionModel.getId() + "", selectedOptionId, textAnswer, totalTimeTakenToAnswer + "", null);
                } else {
                    // People who cannot answer simply leave the question, and an open viewer
                    // answer dialog is dismissed with it.
                    if (activityConnectors != null) {
                        activityConnectors.closeQuestionFragment();
                    }
                    if (viewerSubmitAnswerDialogFragment != null) {
                        viewerSubmitAnswerDialogFragment.dismiss();
                    }
                }

            }
        }.start();
    }

    private void initializeView() {


        // Challenge id, team id and answering rights all come from the host activity. With any
        // other host they keep their defaults, so canGiveAnswer stays false.
        if (baseActivity instanceof ChallengeParticipantQuizActivity) {
            participantQuizActivity = (ChallengeParticipantQuizActivity) baseActivity;
            challengeId = participantQuizActivity.challengeDetailsModel.getId();
            teamId = participantQuizActivity.teamId;
            // Viewers never answer through the normal controls, and the timer hint text is left
            // unchanged for them.
            if (participantQuizActivity.isViewer) {
                canGiveAnswer = false;
            } else {
                // Participation type 0 is a single participant who always answers. Any other type
                // lets only the captain, per areYouCaptain, answer.
                if (participantQuizActivity.challengeDetailsModel.getParticipationType() == 0) {
                    //Single participant will give answer
                    canGiveAnswer = true;
                } else {
                    //Captain should give answer.
                    canGiveAnswer = participantQuizActivity.areYouCaptain;
                }
                if (canGiveAnswer) {
                    binding.tvTimerHint.setText("Answer within");
                } else {
                    binding.tvTimerHint.setText("Captain/Vice-Captain should answer within");
                }

            }
            // The question number shown is the activity's zero-based position plus one.
            binding.tvQuesNo.setText(String.format(Locale.US, "Question: %d", participantQuizActivity.currentQuestionPosition + 1));
        }

        // questionModel is only read from the argument when it holds a non-empty question string;
        // without one it stays an empty question. Everything below uses it.
        if (!bundle.getString(KEY_QUESTION_OBJECT, "").isEmpty()) {

            questionModel = new Gson().fromJson(bundle.getString(KEY_QUESTION_OBJECT), ChalQuestionModel.class);

        }

        // Viewers request the other submissions for this question. The reply arrives in
        // onSuccessOfGetSubmissionDetails and starts the replay.
        if (participantQuizActivity != null && participantQuizActivity.isViewer) {

            presenter.getSubmissionDetails(challengeId + "", questionModel.getId() + "");
        }

        String questionText = questionModel.getQuestion();
        if (questionText == null) {
            binding.tvQues.setVisibility(View.GONE);
            binding.jvQues.setVisibility(View.GONE);
        } else {
            // Text containing "$" is treated as math and rendered by MathJaxView. Other text is
            // rendered as HTML in a TextView.
            if (questionText.contains("$")) {
                binding.tvQues.setVisibility(View.GONE);
                binding.jvQues.setVisibility(View.VISIBLE);
                binding.jvQues.setText(questionModel.getQuestion());
            } else {
                binding.jvQues.setVisibility(View.GONE);
                binding.tvQues.setVisibility(View.VISIBLE);
                binding.tvQues.setText(Html.fromHtml(questionModel.getQuestion()));
            }

        }

        String questionImageUrl = questionModel.getQuestionImg();
        // A missing URL becomes "". The literal text "null" in any letter case is also rejected on
        // the next line.
        questionImageUrl = questionImageUrl == null ? "" : questionImageUrl.trim();
        binding.ivQuesPic.setVisibility(View.GONE);
        binding.layoutAudioVideo.setVisibility(View.GONE);
        if (!questionImageUrl.isEmpty() && !questionImageUrl.equalsIgnoreCase("null")) {

            Fragment mediaFragment = ChallengeViewAudioVideoFragment.getInstance(questionImageUrl);
            // ChallengeViewAudioVideoFragment.getInstance returns null for a URL it does not treat
            // as audio or video. In that case the URL is shown as a plain image.
            if(mediaFragment!=null){
                binding.layoutAudioVideo.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().add(R.id.container_audio_video, mediaFragment).commit();
            }else {
                // The URL is stored in the tag because openImageFullView reads it from there.
                binding.ivQuesPic.setVisibility(View.VISIBLE);
                binding.ivQuesPic.setTag(questionImageUrl);
                binding.ivQuesPic.setOnClickListener(view -> {
                    openImageFullView(view);
                });
                Picasso.with(baseActivity).load(questionImageUrl).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(binding.ivQuesPic);
            }

        }

        // Field type 0 builds option rows. Any other type uses the text-answer area, which is
        // shown only to someone who may answer.
        if (questionModel.getFieldType() == 0) {
            //type 0 for options
            addOptions();
            binding.llOptions.setVisibility(View.VISIBLE);
            binding.llAnswerTyping.setVisibility(View.GONE);
        } else {
            //type 1 for editable option
            binding.llOptions.setVisibility(View.GONE);
            if (canGiveAnswer) {
                binding.llAnswerTyping.setVisibility(View.VISIBLE);
            } else {
                binding.llAnswerTyping.setVisibility(View.GONE);
            }

        }

        // Limits the typed answer with a remaining-character counter set to 32.
        ProfileActivity.addCharsLeftListener(binding.etAnswer, binding.tvRemainingChar, 32);
        binding.llInputTypeAnswers.setVisibility(View.GONE);
        binding.tvTeamMateHint.setVisibility(View.GONE);
        binding.tvGiveAnswerViewer.setVisibility(View.GONE);

        // The submit button is shown only to those who may answer. Otherwise a viewer gets the
        // "give answer" button and a team member who is not captain gets a hint.
        if (canGiveAnswer) {
            binding.tvSubmitAnswer.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubmitAnswer.setVisibility(View.GONE);
            if (participantQuizActivity != null && participantQuizActivity.isViewer) {
                binding.tvGiveAnswerViewer.setVisibility(View.VISIBLE);
            } else {
                binding.tvTeamMateHint.setVisibility(View.VISIBLE);
            }
        }

        binding.tvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
        binding.tvGiveAnswerViewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog gets the raw question JSON and reports its result back through
                // processToSubmitViewerAnswer.
                viewerSubmitAnswerDialogFragment = ChallengeViewerSubmitAnswerDialogFragment.newInstance(bundle.getString(KEY_QUESTION_OBJECT));
                if (viewerSubmitAnswerDialogFragment != null) {
                    viewerSubmitAnswerDialogFragment.show(getChildFragmentManager(), "ViewerGiveAnswerView");
                }
            }
        });

    }

    private void addOptions() {
        // Clears the container but not optionViews or optionIds, so this relies on being called
        // once per created view.
        binding.llOptions.removeAllViews();
        int addedOptionCount = 0;
        for (int i = 0; i < questionModel.getOptions().size(); i++) {
            ChalQuesOptionsItem option = questionModel.getOptions().get(i);
            String optionImageUrl = option.getOptionImg();
            optionImageUrl = optionImageUrl == null ? "" : optionImageUrl.trim();
            // Skips options that have neither text nor an image. Such options get no row, no entry
            // in the lists and no index.
            if ((option.getOption() == null || option.getOption().length() == 0) && optionImageUrl.isEmpty()) {
                continue;
            }
            ChalUserQuesAnsweringOptionViewBinding optionBinding = ChalUserQuesAnsweringOptionViewBinding.inflate(LayoutInflater.from(baseActivity), binding.llOptions, false);
            View optionView = optionBinding.getRoot();

            RelativeLayout rlChalOptionRoot = (RelativeLayout) optionView.findViewById(R.id.rl_chal_option_root);
            TextView tvChalOptionAlphabet = (TextView) optionView.findViewById(R.id.tv_chal_option_alphabet);
            TextView tvChalOption = (TextView) optionView.findViewById(R.id.tv_chal_option);
            MathJaxView jvChalOption = (MathJaxView) optionView.findViewById(R.id.jv_chal_option);
            CircleImageView ciChalOption = (CircleImageView) optionView.findViewById(R.id.iv_chal_option);

            ProgressBar progressChalOption = (ProgressBar) optionView.findViewById(R.id.progress_chal_option);
            progressChalOption.setVisibility(View.GONE);

            TextView tvChalOptionPercentage = (TextView) optionView.findViewById(R.id.tv_chal_option_percentage);
            tvChalOptionPercentage.setVisibility(View.GONE);

            rlChalOptionRoot.setBackgroundResource(R.drawable.bg_chal_option_nrml);
            // The letter comes from the option's position in the full list. If option 0 is
            // skipped, the first shown row is labelled B.
            tvChalOptionAlphabet.setText(getCharForNumber(i));
            // Disabling the root blocks selection for people who cannot answer, while the option
            // image stays clickable.
            rlChalOptionRoot.setEnabled(canGiveAnswer);
            ciChalOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImageFullView(view);
                }
            });


            if (option.getOption() == null) {
                jvChalOption.setVisibility(View.GONE);
                tvChalOption.setVisibility(View.GONE);
            } else {
                if (option.getOption().contains("$")) {
                    tvChalOption.setVisibility(View.GONE);
                    jvChalOption.setVisibility(View.VISIBLE);
                    jvChalOption.setText(option.getOption(), "#353535");
                } else {
                    jvChalOption.setVisibility(View.GONE);
                    tvChalOption.setVisibility(View.VISIBLE);
                    tvChalOption.setText(Html.fromHtml(option.getOption()));
                    tvChalOption.setTextColor(Color.parseColor("#353535"));
                }
            }

            if (!optionImageUrl.isEmpty() && !optionImageUrl.equalsIgnoreCase("null")) {
                ciChalOption.setVisibility(View.VISIBLE);
                ciChalOption.setTag(optionImageUrl);
                Picasso.with(baseActivity).load(optionImageUrl).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(ciChalOption);
            } else {
                ciChalOption.setVisibility(View.GONE);
            }


            // The tag is the index into optionViews and optionIds, counted over shown options
            // only. It can differ from the letter index i.
            rlChalOptionRoot.setTag(addedOptionCount);
            rlChalOptionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickOption(view);
                }
            });

            binding.llOptions.addView(optionView);
            // optionViews and optionIds are appended together so one index addresses both.
            optionViews.add(optionBinding);
            optionIds.add(option.getId() + "");


            addedOptionCount++;
        }

    }


    /**
     * Expects a number from 0 to 25; a larger number makes substring throw.
     */
    private String getCharForNumber(int number) {
        String alphabetChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return alphabetChars.substring(number, number + 1);
    }

    private void onClickOption(View view) {
        // Reads the shown-option index stored in the root's tag by addOptions.
        int optionNo = Integer.parseInt(view.getTag().toString());
        // A non-null tag on the letter view marks the currently selected option. It is cleared for
        // every row below and set again only on the newly selected row.
        boolean selectedAlready = optionViews.get(optionNo).tvChalOptionAlphabet.getTag() != null;
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).rlChalOptionRoot.setBackgroundResource(R.drawable.bg_chal_option_nrml);
            optionViews.get(i).tvChalOptionAlphabet.setBackgroundResource(0);
            optionViews.get(i).tvChalOptionAlphabet.setTextColor(Color.BLACK);
            optionViews.get(i).tvChalOptionAlphabet.setTag(null);
            optionViews.get(i).tvChalOption.setTypeface(Typeface.DEFAULT);
        }

        // Tapping the selected option again deselects it. For example, tapping B twice leaves
        // selectedOptionId as "".
        if (selectedAlready) {
            selectedOptionId = "";
        } else {
            selectedOptionId = optionIds.get(optionNo);
            optionViews.get(optionNo).rlChalOptionRoot.setBackgroundResource(R.drawable.bg_chal_option_sltd);
            optionViews.get(optionNo).tvChalOptionAlphabet.setBackgroundResource(R.drawable.bg_chal_option_sltd_fr_alphabet);
            optionViews.get(optionNo).tvChalOptionAlphabet.setTextColor(Color.WHITE);
            optionViews.get(optionNo).tvChalOptionAlphabet.setTag(true);
            optionViews.get(optionNo).tvChalOption.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    private void onClickSubmit() {
        String answerText = getText(binding.etAnswer);

        // Option questions need a chosen option and text questions need typed text. Any other
        // field type is submitted without a check.
        if (questionModel.getFieldType() == 0 && selectedOptionId.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please select any option!");
        } else if (questionModel.getFieldType() == 1 && answerText.isEmpty()) {
            baseActivity.commonUtils.Toast_Short("Please give your answer!");
        } else {
            // The listener is null because a normal submit has no forced next step.
            doSubmitProcess(challengeId + "", teamId, questionModel.getId() + "", selectedOptionId, answerText, totalTimeTakenToAnswer + "", null);
        }
    }

    public boolean validateAndSubmittingAnswerWhileForceChange(ChallengeParticipantQuizActivity.ForceSubmitAnswerListener forceSubmitAnswerListener) {
        // Submits only if the submit button is still visible, which stops being true after a
        // successful submit, and only if this user may answer. Returns true when a submission has
        // been started, so the caller can wait for the listener.
        if (binding.tvSubmitAnswer.getVisibility() == View.VISIBLE && canGiveAnswer) {
            String answerText = getText(binding.etAnswer);
            // An option question with nothing chosen and an empty text box returns false without
            // submitting.
            if (selectedOptionId.length() > 0 || answerText.length() > 0) {
                doSubmitProcess(challengeId + "", teamId, questionModel.getId() + "", selectedOptionId, answerText, totalTimeTakenToAnswer + "", forceSubmitAnswerListener);
                return true;
            }
        }
        return false;
    }


    private void doSubmitProcess(String challengeId, String teamId, String questionId, String optionId, String answerText, String timeTakenToAnswer, ChallengeParticipantQuizActivity.ForceSubmitAnswerListener forceSubmitAnswerListener) {
        CommonUtils.hideSoftKeyboard(baseActivity, binding.tvSubmitAnswer);
        if (optionId.isEmpty() && answerText.isEmpty()) {
            //Nothing was answered, e.g. when the countdown ends without an answer.
            if (activityConnectors != null) {
                activityConnectors.closeQuestionFragment();
            }
            if (forceSubmitAnswerListener != null) {
                forceSubmitAnswerListener.openLeaderBoard();
            }
            return;
        }
        // When offline, only a toast is shown and nothing is sent. A forced change still goes on
        // to the leaderboard through its listener.
        if (baseActivity.isNetworkAvailable() != true) {
            DialogUtils.showToast(context, "Internet might not be available!");
            if (forceSubmitAnswerListener != null) {
                forceSubmitAnswerListener.openLeaderBoard();
            }
        } else {
            // The progress dialog stays open until one of the presenter callbacks below dismisses
            // it.
            baseActivity.showProgressDialog("Submitting answer");
            presenter.submitAnswer(challengeId, teamId, questionId, optionId, answerText, timeTakenToAnswer, forceSubmitAnswerListener);
        }

    }


    @Override
    public void showSessionExpired(String message) {
        baseActivity.dismissProgressDialog();
        baseActivity.tokenExpired();
    }

    @Override
    public void showResultsError(String message) {
        baseActivity.dismissProgressDialog();
        // A null or empty server message is replaced by the generic error string.
        message = TextUtils.isEmpty(message) ? getString(R.string.something_went_wrong) : message;
        DialogUtils.showNotifyDialog(baseActivity, message, null);
    }

    @Override
    public void onSubmitAnswerSuccess(String message, ChallengeParticipantQuizActivity.ForceSubmitAnswerListener forceSubmitAnswerListener) {
        // Hiding the button makes later calls to validateAndSubmittingAnswerWhileForceChange
        // return false, so the answer is not sent twice.
        binding.tvSubmitAnswer.setVisibility(View.INVISIBLE);
        baseActivity.dismissProgressDialog();
        // Cancelling the timer stops onFinish from submitting a second time after a successful
        // submit.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (activityConnectors != null) {
            activityConnectors.closeQuestionFragment();
        }
        if (forceSubmitAnswerListener != null) {
            forceSubmitAnswerListener.openLeaderBoard();
        }
    }

    /* presenter getSubmissionDetails() on success call */

    @Override
    public void onSuccessOfGetSubmissionDetails(String response) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataArray = jsonObject.optJSONArray("data");
            // Only the first element of "data" is read. A missing or empty array shows nothing.
            if (dataArray != null && dataArray.length() > 0) {
                JSONObject dataObject = dataArray.optJSONObject(0);//only the first object is used
                if (dataObject != null) {
                    JSONArray participantsArray = dataObject.optJSONArray("teams");
                    // Team challenges list submissions under "teams" and single challenges under
                    // "participants"; the "teams" key is checked first.
                    if (participantsArray == null) {
                        participantsArray = dataObject.optJSONArray("participants");
                    }
                    if (participantsArray != null && participantsArray.length() > 0) {
                        showSubmittedAnswersForViewer(participantsArray);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccessOfSubmitViewerAnswer(String rawJSON) {
        baseActivity.dismissProgressDialog();
        try {
            if (viewerSubmitAnswerDialogFragment != null) {
                viewerSubmitAnswerDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void processToSubmitViewerAnswer(String selectedOptionId, String answerText) {
        CommonUtils.hideSoftKeyboard(baseActivity, binding.tvSubmitAnswer);
        // An empty viewer answer just closes the question without a network call.
        if (selectedOptionId.isEmpty() && answerText.isEmpty()) {
            if (activityConnectors != null) {
                activityConnectors.closeQuestionFragment();
            }

        } else {
            if (baseActivity.isNetworkAvailable() != true) {
                DialogUtils.showToast(context, "Internet might not be available!");
            } else {
                baseActivity.showProgressDialog("Submitting answer");
                // Viewer answers are sent without a team id, with the same tick count used as the
                // time taken.
                presenter.submitViewerAnswer("" + challengeId, "" + questionModel.getId(), selectedOptionId, answerText, totalTimeTakenToAnswer + "");

            }
        }
    }

    private void showSubmittedAnswersForViewer(JSONArray participantsArray) {

        binding.chipGroupInputAnswers.removeAllViews();
        // The lists are replaced, not appended, so a repeated details reply starts a fresh replay
        // list. optionIdsCount, however, keeps counting.
        answeredOptionIds = new ArrayList<>();
        answeredTexts = new ArrayList<>();
        answeredTimes = new ArrayList<>();
        for (int i = 0; i < participantsArray.length(); i++) {
            JSONObject option = participantsArray.optJSONObject(i);
            if (option != null) {
                boolean isAdded = false;
                String answerId = option.optString("option_id");
                String answerText = option.optString("answer");
                String modifiedDateTime = option.optString("modified_at");

                // An option id counts only when it is non-empty and is neither "null" nor "0".
                // org.json's optString gives "" for a missing key.
                if (answerId.length() > 0 && !answerId.equalsIgnoreCase("null") && !answerId.equalsIgnoreCase("0")) {
                    answeredOptionIds.add(answerId);
                    isAdded = true;
                    int totalSelectedCount = optionIdsCount.get(answerId) == null ? 0 : optionIdsCount.get(answerId);
                    totalSelectedCount++;

                    optionIdsCount.put(answerId, totalSelectedCount);
                }

                // A single entry may add both an option id and a text answer.
                if (answerText.length() > 0 && !answerText.equalsIgnoreCase("null")) {
                    answeredTexts.add(answerText);
                    isAdded = true;
                }
                // A time is stored only for an entry that added an answer, so entries with nothing
                // useful do not take a replay slot.
                if (isAdded && modifiedDateTime.length() > 0 && !modifiedDateTime.equalsIgnoreCase("null")) {
                    long answerTimeMS = DialogUtils.getMSfromDate(modifiedDateTime, "yyyy-MM-dd HH:mm:ss");
                    answeredTimes.add(answerTimeMS);
                }
            }

        }
        if (answeredTimes.size() == 0) {
            Log.w(TAG_VIEWER_ANSWER, "No answer available to show!");
            return;
        }
        // Every delay is measured against the first entry's time. If no entry has a readable time,
        // the method has already returned and nothing is replayed.
        long lastAnsweredTimestamp = answeredTimes.get(0);
        ArrayList<Long> differentialAnsweredTimes = new ArrayList<>();

        for (int i = 0; i < answeredTimes.size(); i++) {
            long answeredTimeStamp = answeredTimes.get(i);
            // Each delay is the first time minus this entry's time, less 3000 ms, with a floor of
            // 900 ms. With times T and T-5000, the delays are 900 and 2000 ms.
            long diff = (lastAnsweredTimestamp - answeredTimeStamp) - BUFFER_TIME_MILLIS;
            if (diff < 900) {
                diff = 900;
            }
            differentialAnsweredTimes.add(diff);
        }
        // The first reveal waits its delay plus 1000 ms; each later reveal is posted after the
        // previous one with its own delay. Entry 0 appears after 1900 ms.
        final Handler handler = new Handler();
        handlerPosition = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG_VIEWER_ANSWER, "Handler Position : " + handlerPosition);
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAnswersForViewer(handlerPosition);
                    }
                });

                handlerPosition++;
                // Stops posting once every stored time has been used.
                if (handlerPosition < differentialAnsweredTimes.size()) {
                    handler.postDelayed(this, differentialAnsweredTimes.get(handlerPosition));
                }
            }
        }, differentialAnsweredTimes.get(handlerPosition) + 1000);


    }

    private void setAnswersForViewer(int position) {
        if (questionModel.getFieldType() == 0) {
            //fieldType 0 means options

            int currentOptionPosition = optionIds.indexOf(answeredOptionIds.get(position));
            // Looks up the row whose id matches this submission and makes its progress bar and
            // percentage visible.
            optionViews.get(currentOptionPosition).progressChalOption.setVisibility(View.VISIBLE);
            optionViews.get(currentOptionPosition).tvChalOptionPercentage.setVisibility(View.VISIBLE);
            // Each submission is worth ceil(100 / number of option answers). With 3 answers that
            // is 34, so one pick shows 34%, two show 68%, and three give 102, which is capped at
            // 100.
            int value = (int) Math.ceil(100f / answeredOptionIds.size());
            // The progress bar's tag holds how many submissions have been shown on that option so
            // far.
            int num = optionViews.get(currentOptionPosition).progressChalOption.getTag() == null ? 0 : (int) optionViews.get(currentOptionPosition).progressChalOption.getTag();
            num++;
            int scaleValue = value * num;
            scaleValue = scaleValue > 100 ? 100 : scaleValue;
            optionViews.get(currentOptionPosition).progressChalOption.setProgress(scaleValue);
            optionViews.get(currentOptionPosition).progressChalOption.setTag(num);

            optionViews.get(currentOptionPosition).tvChalOptionPercentage.setText(scaleValue + "%");
        } else {
            binding.llInputTypeAnswers.setVisibility(View.VISIBLE);
            // Text answers appear as disabled chips, so they cannot be clicked.
            Chip inputTypeChipItem = (Chip) LayoutInflater.from(baseActivity).inflate(R.layout.chip_view_chal_semester, binding.chipGroupInputAnswers, false);
            inputTypeChipItem.setText(answeredTexts.get(position));
            // Chip ids are the replay position plus one.
            inputTypeChipItem.setId(position + 1);
            inputTypeChipItem.setEnabled(false);
            binding.chipGroupInputAnswers.addView(inputTypeChipItem);
        }
    }

    /*
    Open Image in new activity while clicking options image/question image
     */

    private void openImageFullView(View view) {
        // Only views whose tag holds an image URL open the full-screen image activity.
        if (view.getTag() != null) {
            String imageUrl = view.getTag().toString();
            Intent intent = new Intent(baseActivity, ImageViewActivity.class);
            intent.putExtra("url", imageUrl);
            startActivity(intent);
        }

    }

    private void validateIsViewerAndOpenFinalLeaderboard() {
        // Applies only to a viewer on the last question, where the one-based position equals the
        // challenge's question count.
        if ((participantQuizActivity != null && participantQuizActivity.isViewer) && ((participantQuizActivity.currentQuestionPosition + 1) == participantQuizActivity.challengeDetailsModel.getNoOfQuestions())) {
            ChallengeEnums.ParticipantType participantType = ChallengeEnums.ParticipantType.SINGLE;
            // Participation type 1 maps to GROUP; any other value maps to SINGLE.
            participantType = (participantQuizActivity.challengeDetailsModel.getParticipationType() == 1 ? ChallengeEnums.ParticipantType.GROUP : ChallengeEnums.ParticipantType.SINGLE);
            // Because this branch runs only for viewers, the !isViewer argument is always false
            // here.
            ChallengeAdminLeaderBoardActivity.openLeaderBoardActivity(baseActivity, participantType, participantQuizActivity.challengeDetailsModel.getId(), participantQuizActivity.teamId, questionModel.getId() + "", participantQuizActivity.currentQuestionPosition, !participantQuizActivity.isViewer, true);
        }
    }

    /*
    Override Methods
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The connector is set only when the host implements it. Otherwise it stays null and every
        // close-question step above is skipped.
        if (context instanceof ChallengeParticipantQuizActivityConnectors) {
            activityConnectors = (ChallengeParticipantQuizActivityConnectors) context;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Cancelling here stops onFinish from touching the binding or submitting after the
            // view is gone.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                Log.v("COUNTDOWN_TIMER", "CANCELLED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any open viewer answer dialog is dismissed with the view.
            if (viewerSubmitAnswerDialogFragment != null) {
                viewerSubmitAnswerDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

}
