/*
 * Shows answer options to a challenge viewer as coloured circles labelled with each option's
 * character, and reports taps through OptionSelectionListener. Each
 * ChalViewerAnsweringOptionPojo's selected flag is copied into the option view's tag at bind time.
 * The holder's click handler reads that tag and calls onOptionUnSelected for a selected option, or
 * onOptionSelected with the adapter position otherwise. The adapter never edits the pojos or its
 * two flags itself, so a new selection appears only after they are changed and the rows are
 * rebound.
 */
package in.telnodor.faculty_app.adapter;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.databinding.ChalViewerSubmitAnswerOptionItemBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.model.ChalViewerAnsweringOptionPojo;

import java.util.ArrayList;

public class ChallengeViewerOptionsAdapter extends RecyclerView.Adapter<ChallengeViewerOptionsAdapter.ViewHolder> {

    ArrayList<ChalViewerAnsweringOptionPojo> pojos;
    BaseActivity baseActivity;
    OptionSelectionListener optionSelectionListener;

    /**
     * canShowOptionsAnimation turns on scaling and looping animations; isOptionSelected tells
     * unselected options that another option is already chosen.
     */
    boolean canShowOptionsAnimation, isOptionSelected;

    public void setCanShowOptionsAnimation(boolean canShowOptionsAnimation) {
        this.canShowOptionsAnimation = canShowOptionsAnimation;
    }

    public void setIsOptionSelected(boolean isOptionSelected) {
        this.isOptionSelected = isOptionSelected;
    }


    public interface OptionSelectionListener {
        void onOptionSelected(int selectedOptionPos);

        void onOptionUnSelected();
    }

    public ChallengeViewerOptionsAdapter(BaseActivity baseActivity, ArrayList<ChalViewerAnsweringOptionPojo> pojos, OptionSelectionListener optionSelectionListener) {
        this.pojos = pojos;
        this.baseActivity = baseActivity;
        this.optionSelectionListener = optionSelectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChalViewerSubmitAnswerOptionItemBinding binding = ChalViewerSubmitAnswerOptionItemBinding.inflate(LayoutInflater.from(baseActivity), parent, false);
        return new ViewHolder(binding, optionSelectionListener);
    }

    @Override
    public int getItemCount() {
        return pojos.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChalViewerAnsweringOptionPojo quesOptionsItem = pojos.get(position);
        holder.binding.tvViewerOptionAlphabet.setText(quesOptionsItem.getOptionChar());
        // Selection state reaches the click handler through this tag, refreshed on each bind.
        holder.binding.rlViewerOption.setTag(quesOptionsItem.isSelected());

        // A recycled holder may still run an infinite animation from its previous row; stopping it
        // keeps two loops off one view.
        if (holder.yoYoString != null) {
            holder.yoYoString.stop();
        }

        // Scale is reset to 1 so a holder reused from an enlarged or shrunk row starts neutral;
        // with animations off every option stays this size.
        holder.binding.llViewerOptionRoot.setScaleX(1F);
        holder.binding.llViewerOptionRoot.setScaleY(1F);

        // Three states: the selected option grows to 1.45 and loops a ZoomIn; when another option
        // is selected this one shrinks to 0.75 with no animation; when none is selected it pulses.
        if (canShowOptionsAnimation) {
            if (quesOptionsItem.isSelected()) {
                holder.binding.llViewerOptionRoot.setScaleX(1.45F);
                holder.binding.llViewerOptionRoot.setScaleY(1.45F);
                holder.yoYoString = YoYo.with(Techniques.ZoomIn)
                        .duration(1100)
                        .repeat(YoYo.INFINITE)
                        .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                        .repeatMode(ValueAnimator.REVERSE)
                        .playOn(holder.binding.rlViewerOption);
            } else {
                if (isOptionSelected) {
                    holder.binding.llViewerOptionRoot.setScaleX(0.75F);
                    holder.binding.llViewerOptionRoot.setScaleY(0.75F);
                } else {
                    holder.yoYoString = YoYo.with(Techniques.Pulse)
                            .duration(900)
                            .repeat(YoYo.INFINITE)
                            .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                            .repeatMode(ValueAnimator.REVERSE)
                            .playOn(holder.binding.rlViewerOption);
                }
            }
        }


        // Background tint lists need API 21 or later; older devices keep the layout's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.binding.rlViewerOption.setBackgroundTintList(ColorStateList.valueOf(getCircleColor(position)));
        }
    }

    private static int getCircleColor(int position) {
        // Colours cycle by position over twelve entries; e.g. position 13 uses index 1.
        String colors[] = {"#f48aae", "#ffc673", "#fff9c8", "#c5e1a5", "#97cef9", "#a385d8", "#34e8ff", "#99d39b", "#e8efa3", "#ffde7d", "#ffbaa4", "#a385d8"};
        return Color.parseColor(colors[position % colors.length]);
    }

    public ChalViewerAnsweringOptionPojo getItem(int pos) {
        return pojos.get(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ChalViewerSubmitAnswerOptionItemBinding binding;
        YoYo.YoYoString yoYoString;
        OptionSelectionListener optionSelectionListener;

        public ViewHolder(ChalViewerSubmitAnswerOptionItemBinding itemBinding, OptionSelectionListener optionSelectionListener) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            this.optionSelectionListener = optionSelectionListener;
            binding.rlViewerOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Views without a tag are ignored; the tag is the Boolean stored during bind.
            if (v.getTag() != null) {
                boolean tag = (boolean) v.getTag();
                if (optionSelectionListener != null) {
                    if (tag) {
                        optionSelectionListener.onOptionUnSelected();
                    } else {
                        optionSelectionListener.onOptionSelected(getAdapterPosition());
                    }
                }
            }
        }
    }
}
