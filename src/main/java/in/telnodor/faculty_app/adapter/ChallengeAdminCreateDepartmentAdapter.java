/*
 * Each selected department's name and comma-joined semesters are bound to a row. Edit and delete
 * are hidden when the row is locked, and their clicks go to the listener with the holder's current
 * position. setData swaps in a copy of the given list and redraws every row.
 */
package in.telnodor.faculty_app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentSelectedPOJO;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen departments with their semesters. Locked rows (isCanEdit false) show no edit or delete
 * control.
 */
public class ChallengeAdminCreateDepartmentAdapter extends RecyclerView.Adapter<ChallengeAdminCreateDepartmentAdapter.ViewHolder> {

    /**
     * The position passed is the row's adapter position at click time, which matches an index into
     * the adapter's list.
     */
    public interface ListActionListener {
        void onClickEdit(int position);

        void onClickDelete(int position);
    }

    BaseActivity baseActivity;
    private ArrayList<ChalAdminCreateDepartmentSelectedPOJO> items;
    ListActionListener listener;

    public ChallengeAdminCreateDepartmentAdapter(BaseActivity baseActivity, ArrayList<ChalAdminCreateDepartmentSelectedPOJO> items, ListActionListener listener) {
        this.baseActivity = baseActivity;
        this.items = items;
        this.listener = listener;
    }

    public void setData(List<ChalAdminCreateDepartmentSelectedPOJO> dataResponse) {
        // Copying means later changes to the caller's list are not seen until setData is called
        // again.
        items = new ArrayList<>(dataResponse);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.chal_admin_create_department_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChalAdminCreateDepartmentSelectedPOJO item = items.get(position);
        holder.tvName.setText(item.getDeptName());
        // For example, semesters 1 and 3 display as "Semesters 1, 3".
        holder.tvSemesters.setText("Semesters " + TextUtils.join(", ", item.getSemesters()));
        // Edit and delete always share one visibility: both show for editable rows, and both are
        // gone for locked ones.
        int visibility = item.isCanEdit() ? View.VISIBLE : View.GONE;
        holder.tvEdit.setVisibility(visibility);
        holder.tvDelete.setVisibility(visibility);
        // The position is read when clicked, not when bound, so a row that has moved since binding
        // still reports its current index.
        holder.tvEdit.setOnClickListener(v -> listener.onClickEdit(holder.getAdapterPosition()));
        holder.tvDelete.setOnClickListener(v -> listener.onClickDelete(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSemesters, tvEdit, tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_chal_department_name);
            tvSemesters = itemView.findViewById(R.id.tv_chal_department_semesters);
            tvEdit = itemView.findViewById(R.id.tv_chal_department_edit);
            tvDelete = itemView.findViewById(R.id.tv_chal_department_delete);
        }
    }
}
