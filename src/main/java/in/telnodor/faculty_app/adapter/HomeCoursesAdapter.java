/*
 * Shows one card per subject, each with a "Sem N - name" title and a horizontal list of that
 * subject's section names, and reports taps on a card as JSON to a listener. The subject-name list
 * and the data items of the response are read by the same index, so both must be in the same order
 * and of at least the same length. Binding stores each row's data item as the tag of its title,
 * section list and card. The shared click handler reads that tag back to build the payload.
 */
package in.telnodor.faculty_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;

import in.telnodor.faculty_app.model.AcademicProfPojo.AcademicProfResp;
import in.telnodor.faculty_app.model.AcademicProfPojo.DataItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCoursesAdapter extends RecyclerView.Adapter<HomeCoursesAdapter.MyViewHolder> {

    ArrayList<String> subjectNamesList;
    Context context;
    AcademicProfResp academicProfResp;

    SubjectSelectionListener listener;

    /**
     * Listener may be null, in which case taps are ignored in onClick.
     */
    public HomeCoursesAdapter(Context context, ArrayList<String> subjectNamesList, AcademicProfResp academicProfResp, SubjectSelectionListener listener) {
        this.context = context;
        this.subjectNamesList = subjectNamesList;
        this.academicProfResp = academicProfResp;
        this.listener = listener;
    }

    /**
     * Replaces both sources together and redraws every row, keeping the name list and the response
     * aligned by index.
     */
    public void refreshData(ArrayList<String> subjectNamesList, AcademicProfResp academicProfResp) {
        this.subjectNamesList = subjectNamesList;
        this.academicProfResp = academicProfResp;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_courses_list_item, parent, false);
        // Each holder gets the listener and the response that exist when it is created.
        return new MyViewHolder(view, listener, academicProfResp);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        int currentPos = holder.getAdapterPosition();
        // For example, semester id 3 and subject name "Physics" give the title "Sem 3 - Physics".
        String semsterLevel = "Sem " + academicProfResp.getData().get(currentPos).getSemesterId();
        holder.tvSubjectName.setText(semsterLevel + " - " + subjectNamesList.get(currentPos));

        ArrayList<String> sectionNames = new ArrayList<>();
        try {

            // Setting up the section list
            DataItem dataItem = academicProfResp.getData().get(currentPos);

            // These tags are the only way onClick learns which subject was tapped, so they must be
            // set for all three clickable views.
            holder.tvSubjectName.setTag(dataItem);
            holder.rvSections.setTag(dataItem);
            holder.cvRoot.setTag(dataItem);

            for (int i = 0; i < dataItem.getSections().size(); i++) {
                sectionNames.add(dataItem.getSections().get(i).getSectionName());
            }

            // A new inner adapter and horizontal layout manager are attached on every bind, so a
            // recycled row never shows the sections of its previous subject.
            HomeCoursesInnerAdapter homeCoursesInnerAdapter = new HomeCoursesInnerAdapter(context, sectionNames);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.rvSections.setLayoutManager(layoutManager);
            holder.rvSections.setAdapter(homeCoursesInnerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // vDummyLine1 is hidden on the first row and vDummyLine2 on the last; with a single row
        // both are hidden.
        if(currentPos == 0) {
            holder.vDummyLine1.setVisibility(View.INVISIBLE);
        } else {
            holder.vDummyLine1.setVisibility(View.VISIBLE);
        }

        if(currentPos == subjectNamesList.size()-1) {
            holder.vDummyLine2.setVisibility(View.INVISIBLE);
        } else {
            holder.vDummyLine2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Row count comes from the name list alone, not from the response.
        return subjectNamesList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView tvSubjectName;
        RecyclerView rvSections;
        CardView cvRoot;
        View vDummyLine1, vDummyLine2;
        SubjectSelectionListener listener;
        AcademicProfResp academicProfResp;

        public MyViewHolder(View itemView, SubjectSelectionListener listener, AcademicProfResp academicProfResp) {
            super(itemView);

            this.listener = listener;
            this.academicProfResp = academicProfResp;

            tvSubjectName = itemView.findViewById(R.id.tv_home_courses_subject);
            rvSections = itemView.findViewById(R.id.rv_home_courses_section);
            cvRoot = itemView.findViewById(R.id.cv_home_courses_root);

            vDummyLine1 = itemView.findViewById(R.id.v_dummy_line1);
            vDummyLine2 = itemView.findViewById(R.id.v_dummy_line2);

            // Touches on the nested section list would otherwise not reach the card's click
            // handling. Only ACTION_UP is turned into a click; other events return false, so the
            // list still receives them and can scroll.
            rvSections.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        return view.performClick();
                    } else {
                        return false;
                    }
                }
            });

            tvSubjectName.setOnClickListener(this);
            rvSections.setOnClickListener(this);
            cvRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                try {
                    // The tag was set in onBindViewHolder; a missing or differently typed tag ends
                    // in the catch below.
                    DataItem dataItem = (DataItem) view.getTag();

                    // Subjects with no units produce no callback at all.
                    if (dataItem.getUnits() != null && dataItem.getUnits().size() > 0) {

                        JSONObject unitData = new JSONObject();

                        // "subject_id" is filled with the first unit's id, not a subject id.
                        unitData.put("subject_id", dataItem.getUnits().get(0).getUnitId());
                        unitData.put("subject_name", dataItem.getSubjectName());

                        JSONArray sendUnits = new JSONArray();
                        for (int i = 0; i < dataItem.getUnits().size(); i++) {
                            // Each unit is turned into JSON text by Gson and parsed back, so its
                            // fields appear under Gson's serialized names.
                            sendUnits.put(new JSONObject(new Gson().toJson(dataItem.getUnits().get(i))));
                        }

                        unitData.put("units", sendUnits);
                        listener.onSubjectSelected(unitData);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The argument is the JSONObject built in onClick, with keys subject_id, subject_name and
     * units.
     */
    public interface SubjectSelectionListener {
        void onSubjectSelected(Object dataItem);
    }

}
