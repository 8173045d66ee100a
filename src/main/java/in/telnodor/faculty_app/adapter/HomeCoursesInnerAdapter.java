/*
 * Binds a list of section-name strings to rows whose whole layout is a single TextView, one row
 * per string in list order. The list is held by reference rather than copied, so changes the
 * caller makes to it appear after a notify call.
 */
package in.telnodor.faculty_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import java.util.ArrayList;

/**
 * The section labels of one course row.
 */
public class HomeCoursesInnerAdapter extends RecyclerView.Adapter<HomeCoursesInnerAdapter.SectionViewHolder> {

    Context context;
    ArrayList<String> sectionNames;

    public HomeCoursesInnerAdapter(Context context, ArrayList<String> sectionNames) {
        this.context = context;
        // A null list makes getItemCount throw.
        this.sectionNames = sectionNames;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the root of home_courses_section_item to be a TextView; any other root
        // throws a ClassCastException here.
        return new SectionViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.home_courses_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        holder.tvSection.setText(sectionNames.get(position));
    }

    @Override
    public int getItemCount() {
        return sectionNames.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSection;

        SectionViewHolder(TextView itemView) {
            super(itemView);
            tvSection = itemView;
        }
    }
}
