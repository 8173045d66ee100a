/*
 * Lists challenge teams as expandable cards showing an icon of up to two letters, the team name,
 * captain name and confirmation state, a member count and a member list. The member list is built
 * on each bind by inflating one ChalAdminTeamsMemberItemBinding per member into llTeamMembers. The
 * view-details link toggles the card's content section with fade animations. setIsFirstTeamMine
 * labels position 0 as the user's own team, isViewer hides captain status, and each holder gets a
 * random icon background colour when created.
 */
package in.telnodor.faculty_app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.databinding.ChalAdminTeamsListItemBinding;
import lannezo.bravafen.com.databinding.ChalAdminTeamsMemberItemBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.model.ChalAdminTeamListModel;
import in.telnodor.faculty_app.model.ChalAdminTeamMembersModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChallengeAdminTeamsListAdapter extends RecyclerView.Adapter<ChallengeAdminTeamsListAdapter.ViewHolder> {
    /**
     * When true, the row at position 0 is styled as the user's team; the setter does not notify,
     * so it shows on rows bound afterwards.
     */
    boolean isFirstTeamMine = false;
    BaseActivity baseActivity;
    private ArrayList<ChalAdminTeamListModel> items;
    /**
     * Viewers do not see captain confirmation status.
     */
    boolean isViewer;

    public ChallengeAdminTeamsListAdapter(BaseActivity baseActivity, boolean isViewer, ArrayList<ChalAdminTeamListModel> items) {
        this.baseActivity = baseActivity;
        this.isViewer = isViewer;
        this.items = items;
    }

    public void setData(List<ChalAdminTeamListModel> dataResponse) {
        items = new ArrayList<>();
        items.addAll(dataResponse);
        notifyDataSetChanged();
    }

    public void setIsFirstTeamMine(boolean isFirstTeamMine) {
        this.isFirstTeamMine = isFirstTeamMine;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ChalAdminTeamsListItemBinding.inflate(LayoutInflater.from(baseActivity), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChalAdminTeamListModel chalAdminTeamListModel = items.get(position);

        // Placeholder text, colour and style are reset on every bind because a recycled holder may
        // still carry the "Your Team" styling.
        holder.binding.tNamePlaceHolder.setText("Team name");
        holder.binding.tNamePlaceHolder.setTextColor(baseActivity.getResources().getColor(R.color.light_gray));
        holder.binding.tNamePlaceHolder.setTypeface(holder.binding.tNamePlaceHolder.getTypeface(), Typeface.NORMAL);


        if (isFirstTeamMine && position == 0) {
            holder.binding.tNamePlaceHolder.setText("Your Team");
            holder.binding.tNamePlaceHolder.setTextColor(baseActivity.getResources().getColor(R.color.chal_bg));
            holder.binding.tNamePlaceHolder.setTypeface(holder.binding.tNamePlaceHolder.getTypeface(), Typeface.BOLD);
        }


        String teamName = chalAdminTeamListModel.getTeamName();

        // Only the first letter is upper-cased; e.g. "alpha squad" displays as "Alpha squad".
        if (!teamName.isEmpty())
            teamName = teamName.substring(0, 1).toUpperCase() + teamName.substring(1);

        String iconChar = "";

        // The length test reads the raw name while the icon comes from the capitalised copy,
        // upper-cased: "alpha" gives "AL", "ab" gives "AB", and an empty name gives an empty,
        // hidden icon.
        if (chalAdminTeamListModel.getTeamName().length() > 2)
            iconChar = teamName.substring(0, 2).toUpperCase();
        else
            iconChar = teamName.toUpperCase();

        if (iconChar.isEmpty())
            holder.binding.tvTeamIconName.setVisibility(View.GONE);
        else
            holder.binding.tvTeamIconName.setVisibility(View.VISIBLE);


        holder.binding.tvTeamIconName.setText(iconChar);
        // Team and captain names pass through Html.fromHtml, so markup in them is rendered rather
        // than shown literally.
        holder.binding.tvTeamName.setText(Html.fromHtml(teamName));

        holder.binding.tvCaptainName.setText(Html.fromHtml(chalAdminTeamListModel.getCaptainName()));
        // Only status 1 counts as confirmed; every other value shows the pending text.
        if (chalAdminTeamListModel.getCaptainStatus() == 1) {
            holder.binding.tvCaptainStatus.setTextColor(Color.parseColor("#006400"));
            holder.binding.tvCaptainStatus.setText("Captain confirmed");
        } else {
            holder.binding.tvCaptainStatus.setTextColor(Color.GRAY);
            holder.binding.tvCaptainStatus.setText("Captain confirmation is pending");
        }

        if (isViewer) {
            holder.binding.tvCaptainStatus.setVisibility(View.GONE);
        } else {
            holder.binding.tvCaptainStatus.setVisibility(View.VISIBLE);
        }

        holder.binding.tvTeamSize.setText(chalAdminTeamListModel.getMembers().size() + " Members");

        // Member rows are rebuilt each bind; without clearing, a recycled card would keep the
        // previous team's members.
        holder.binding.llTeamMembers.removeAllViews();

        for (int j = 0; j < chalAdminTeamListModel.getMembers().size(); j++) {
            ChalAdminTeamMembersModel chalAdminTeamMembersModel = chalAdminTeamListModel.getMembers().get(j);
            ChalAdminTeamsMemberItemBinding memberItemBinding = ChalAdminTeamsMemberItemBinding.inflate(LayoutInflater.from(baseActivity), holder.binding.llTeamMembers, false);

            String name = chalAdminTeamMembersModel.getStudentName(), role = "";


            // An empty student name marks a faculty member, whose faculty name is shown instead.
            if (name.isEmpty()) {
                name = chalAdminTeamMembersModel.getFacultyName();
                role = "Faculty";
            } else {
                role = "Student";
            }

            memberItemBinding.tvMemberName.setText(name);
            memberItemBinding.tvMemberRoll.setText(role);
            // The captain icon wins when both flags are 1; other members get no trailing icon.
            if (chalAdminTeamMembersModel.getIsCaptain() == 1) {
                memberItemBinding.tvMemberName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chal_captain, 0);
            } else if (chalAdminTeamMembersModel.getIsViceCaptain() == 1) {
                memberItemBinding.tvMemberName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chal_vice_captain, 0);
            } else {
                memberItemBinding.tvMemberName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            holder.binding.llTeamMembers.addView(memberItemBinding.getRoot());
        }


        holder.binding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing sets the section visible then fades the details in over 500 ms; hiding
                // starts a 550 ms fade-out and sets the section GONE after 350 ms, before the fade
                // ends.
                if (holder.binding.cellContentView.getVisibility() == View.GONE) {
                    holder.binding.cellContentView.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeIn).duration(500).playOn(holder.binding.llTeamDetails);
                } else {
                    YoYo.with(Techniques.FadeOut).duration(550).playOn(holder.binding.llTeamDetails);
                    holder.binding.llTeamDetails.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.binding.cellContentView.setVisibility(View.GONE);
                        }
                    }, 350);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fully opaque colour with random red, green and blue channels, each from 0 to 255.
     */
    public static int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    public ChalAdminTeamListModel getItem(int position) {
        return items.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ChalAdminTeamsListItemBinding binding;

        public ViewHolder(ChalAdminTeamsListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            // The colour is picked once per holder, not per team, so a team's icon colour can
            // change when its data is bound to another holder.
            binding.cvTeamIcon.setCardBackgroundColor(getRandomColor());
        }
    }

}
