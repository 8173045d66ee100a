/*
 * Draws one coloured dot per question result for a leaderboard row: green when getIsCorrect is
 * "1", red when "0", gray for anything else. ChallengeAdminLeaderboardListAdapter creates one per
 * row with that row's questions and its own currentQuestionPosition, which limits how many dots
 * are drawn.
 */
package in.telnodor.faculty_app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalAdminLeaderBoardListDotBinding;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.model.ChalAdminLeaderboardListQuestionsItem;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAdminLeaderboardQuesStatsAdapter extends RecyclerView.Adapter<ChallengeAdminLeaderboardQuesStatsAdapter.ViewHolder> {
    BaseActivity baseActivity;
    private List<ChalAdminLeaderboardListQuestionsItem> items;
    /**
     * -1 shows every question; otherwise only indices 0 through currentQuestionPosition are bound.
     */
    int currentQuestionPosition;


    /**
     * Replaces the list with a copy and redraws; currentQuestionPosition is unchanged, so it may
     * still fix the count.
     */
    public void setData(List<ChalAdminLeaderboardListQuestionsItem> dataResponse) {
        items = new ArrayList<>();
        items.addAll(dataResponse);
        notifyDataSetChanged();
    }


    public ChallengeAdminLeaderboardQuesStatsAdapter(BaseActivity baseActivity, List<ChalAdminLeaderboardListQuestionsItem> items, int currentQuestionPosition) {
        this.baseActivity = baseActivity;
        this.items = items;
        this.currentQuestionPosition = currentQuestionPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChalAdminLeaderBoardListDotBinding binding = ChalAdminLeaderBoardListDotBinding.inflate(LayoutInflater.from(baseActivity), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChalAdminLeaderboardListQuestionsItem quest = items.get(position);
        // Compares the string flag ignoring case; e.g. "2" or an empty string falls through to
        // gray.
        if (quest.getIsCorrect().equalsIgnoreCase("1")) {
            holder.binding.ivDot.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
        } else if (quest.getIsCorrect().equalsIgnoreCase("0")) {
            holder.binding.ivDot.setColorFilter(ContextCompat.getColor(baseActivity, R.color.red));
        } else {
            holder.binding.ivDot.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        // E.g. currentQuestionPosition 4 gives five dots whatever the list length, so binding
        // requires the list to hold at least that many items.
        if (currentQuestionPosition != -1)
            return currentQuestionPosition + 1;

        return items.size();
    }

    public ChalAdminLeaderboardListQuestionsItem getItem(int position) {
        return items.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ChalAdminLeaderBoardListDotBinding binding;

        public ViewHolder(ChalAdminLeaderBoardListDotBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
