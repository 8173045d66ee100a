/*
 * Binds leaderboard rows for a challenge, each showing a name, role, time, score, rank badge and a
 * strip of per-question result dots. onBindViewHolder derives the display values from a
 * ChalAdminLeaderboardListModel. It fills a nested ChallengeAdminLeaderboardQuesStatsAdapter in a
 * fifteen-column grid with that row's questions. It also wires a details link that opens
 * ChallengeViewLastQuesStatDialogFragment for the question at currentQuestionPosition. The
 * constructor's participantType picks the role and rank wording, and currentQuestionPosition, when
 * not -1, sets both the score denominator and how many dots are drawn.
 */
package in.telnodor.faculty_app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.databinding.ChalAdminLeaderBoardListItemBinding;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeEnums;
import in.telnodor.faculty_app.fragment.ChallengeViewLastQuesStatDialogFragment;
import in.telnodor.faculty_app.model.ChalAdminLeaderboardListModel;
import in.telnodor.faculty_app.model.ChalAdminLeaderboardListQuestionsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChallengeAdminLeaderboardListAdapter extends RecyclerView.Adapter<ChallengeAdminLeaderboardListAdapter.ViewHolder> {
    BaseActivity baseActivity;
    private ArrayList<ChalAdminLeaderboardListModel> items;
    /**
     * SINGLE selects per-person wording (roll number or Faculty, "Your Rank"); any other value
     * uses team wording.
     */
    ChallengeEnums.ParticipantType participantType;
    /**
     * Index of the question in progress, or -1 to count every question; a value n makes scores
     * read out of n+1.
     */
    int currentQuestionPosition;


    /**
     * Copies the given list into a fresh ArrayList and redraws every row, whereas the constructor
     * keeps the caller's list itself.
     */
    public void setData(List<ChalAdminLeaderboardListModel> dataResponse) {
        items = new ArrayList<>();
        items.addAll(dataResponse);
        notifyDataSetChanged();
    }

    public ChallengeAdminLeaderboardListAdapter(BaseActivity baseActivity, ArrayList<ChalAdminLeaderboardListModel> items, ChallengeEnums.ParticipantType participantType, int currentQuestionPosition) {
        this.baseActivity = baseActivity;
        this.items = items;
        this.participantType = participantType;
        this.currentQuestionPosition = currentQuestionPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChalAdminLeaderBoardListItemBinding binding = ChalAdminLeaderBoardListItemBinding.inflate(LayoutInflater.from(baseActivity), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChalAdminLeaderboardListModel chalAdminLeaderboardListModel = items.get(position);

        // Name falls back in order: team name, then student name, then faculty name, treating null
        // or empty as missing at each step.
        String name = chalAdminLeaderboardListModel.getTeamName();

        if (name == null || name.isEmpty())
            name = chalAdminLeaderboardListModel.getStudentName();


        if (name == null || name.isEmpty())
            name = chalAdminLeaderboardListModel.getFacultyName();



        holder.binding.tvName.setText(name);


        String role = "";
        String rankTxt = "";

        if (participantType == ChallengeEnums.ParticipantType.SINGLE) {
            // A non-empty student id marks a student, shown as roll number plus " (Student)", e.g.
            // "21CS04 (Student)"; otherwise the row reads Faculty.
            role = (chalAdminLeaderboardListModel.getStudentId().length() > 0) ? chalAdminLeaderboardListModel.getStudentRollNumber()+" (Student)" : "Faculty";
            rankTxt = "Your Rank : " + chalAdminLeaderboardListModel.getRank();
        } else {
            role = "Team arena";
            rankTxt = "Your Team Rank : " + chalAdminLeaderboardListModel.getRank();
        }

        holder.binding.tvRole.setText(role);

        // The rank line appears only on the row flagged as the viewer's own, and is hidden
        // explicitly because the holder may have shown it for another row.
        if (chalAdminLeaderboardListModel.isYourDetails()) {
            holder.binding.tvYourDetails.setVisibility(View.VISIBLE);
            holder.binding.tvYourDetails.setText(rankTxt);
        } else
            holder.binding.tvYourDetails.setVisibility(View.GONE);


        String timeTxt = "<small>Time - </small>" + chalAdminLeaderboardListModel.getTotalTimeTaken() + "s";
        holder.binding.tvTime.setText(Html.fromHtml(timeTxt));
        // Marks both text views selected, which TextView needs before a marquee ellipsis will
        // scroll.
        holder.binding.tvTime.setSelected(true);
        holder.binding.tvScore.setSelected(true);

        // Both badge containers are hidden first since holders are reused; one of them is made
        // visible below.
        holder.binding.rlRank.setVisibility(View.INVISIBLE);
        holder.binding.rlTrophy.setVisibility(View.INVISIBLE);

        // Ranks 1 to 3 get gold, silver and bronze trophies; any other rank, including 0, shows
        // the number instead.
        if (chalAdminLeaderboardListModel.getRank() == 1) {
            holder.binding.rlTrophy.setVisibility(View.VISIBLE);
            holder.binding.ivRankTrophy.setImageResource(R.drawable.img_lb_trophy_gold);
        } else if (chalAdminLeaderboardListModel.getRank() == 2) {
            holder.binding.rlTrophy.setVisibility(View.VISIBLE);
            holder.binding.ivRankTrophy.setImageResource(R.drawable.img_lb_trophy_silver);
        } else if (chalAdminLeaderboardListModel.getRank() == 3) {
            holder.binding.rlTrophy.setVisibility(View.VISIBLE);
            holder.binding.ivRankTrophy.setImageResource(R.drawable.img_lb_trophy_bronze);
        } else {
            holder.binding.rlRank.setVisibility(View.VISIBLE);
            // Locale.US keeps the digits ASCII whatever the device locale.
            holder.binding.tvRank.setText(String.format(Locale.US, "%d", chalAdminLeaderboardListModel.getRank()));
        }

        // Hidden by default; shown again only when the current question has question data to open.
        holder.binding.tvViewDetails.setVisibility(View.GONE);

        if (chalAdminLeaderboardListModel.getQuestions().size() > 0) {
            holder.binding.rvQuesStats.setVisibility(View.VISIBLE);
            ChallengeAdminLeaderboardQuesStatsAdapter adapter = new ChallengeAdminLeaderboardQuesStatsAdapter(baseActivity, chalAdminLeaderboardListModel.getQuestions(), currentQuestionPosition);
            // Fifteen dots per grid row, so e.g. 20 questions wrap into rows of 15 and 5.
            holder.binding.rvQuesStats.setLayoutManager(new GridLayoutManager(baseActivity, 15));
            holder.binding.rvQuesStats.setAdapter(adapter);

            // Denominator is all questions, or those up to and including the current one: 3
            // correct with currentQuestionPosition 4 reads "Score - 3/5".
            int attemptedQues = chalAdminLeaderboardListModel.getQuestions().size();

            if (currentQuestionPosition != -1) {
                attemptedQues = currentQuestionPosition + 1;
            }

            String scoreTxt = "<small>Score - </small>" + chalAdminLeaderboardListModel.getTotalCorrectAnswers() + "/" + attemptedQues;
            holder.binding.tvScore.setText(Html.fromHtml(scoreTxt));

            if (currentQuestionPosition != -1) {
                ChalAdminLeaderboardListQuestionsItem chalAdminLeaderboardListQuestionsItem = chalAdminLeaderboardListModel.getQuestions().get(currentQuestionPosition);
                if (chalAdminLeaderboardListQuestionsItem != null && chalAdminLeaderboardListQuestionsItem.getQuestionData() != null) {
                    // The question item rides on the view's tag so the click listener below reads
                    // the item bound last, not a captured one.
                    holder.binding.tvViewDetails.setTag(chalAdminLeaderboardListQuestionsItem);
                    holder.binding.tvViewDetails.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.binding.rvQuesStats.setVisibility(View.GONE);
            // With no questions the score shows a bare 0 rather than a fraction.
            String scoreTxt = "<small>Score - </small>0";
            holder.binding.tvScore.setText(Html.fromHtml(scoreTxt));
        }

        holder.binding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untagged views do nothing; otherwise the dialog opens for the tagged item under
                // the fragment tag LastQuesStatsView.
                if (v.getTag() == null)
                    return;
                ChallengeViewLastQuesStatDialogFragment challengeViewLastQuesStatDialogFragment = ChallengeViewLastQuesStatDialogFragment.newInstance((ChalAdminLeaderboardListQuestionsItem) v.getTag());
                if (challengeViewLastQuesStatDialogFragment != null)
                    challengeViewLastQuesStatDialogFragment.show(baseActivity.getSupportFragmentManager(), "LastQuesStatsView");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ChalAdminLeaderboardListModel getItem(int id) {
        return items.get(id);
    }

    /**
     * Keeps the row's view binding so each bind reaches child views directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ChalAdminLeaderBoardListItemBinding binding;

        public ViewHolder(ChalAdminLeaderBoardListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
