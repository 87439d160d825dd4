/*
 * Fills a RecyclerView with descriptive text rows, copying each InfoRow's title, intro, skills,
 * strengths, attributes and job text into six TextViews that are looked up once per holder.
 * Binding also scans the first eight entries of the static P5_Result.sums array, and on Android O
 * and later it sets inter-word justification on all six text views. Only the layout inflater is
 * kept from the context; the item list belongs to the caller and is read on each bind.
 */
package app.list;

import static android.text.Layout.JUSTIFICATION_MODE_INTER_WORD;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.cyriren.gardnertestapp.P5_Result;
import ir.cyriren.gardnertestapp.R;
import model.InfoRow;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoHolder> {

    public List<InfoRow> items;
    public LayoutInflater inflater;

    /**
     * Holds only the six text views written at bind time; the label views found in the constructor
     * are kept in locals.
     */
    public class InfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView, introView, skillsView, strengthsView, attributesView, jobView;

        public InfoHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.row_title);
            TextView skillsLable = itemView.findViewById(R.id.row_skills);
            TextView strengthsLable = itemView.findViewById(R.id.row_strengths);
            TextView attributesLable = itemView.findViewById(R.id.row_attributes);
            TextView jobLable = itemView.findViewById(R.id.row_job);
            introView = itemView.findViewById(R.id.row_intro_info);
            skillsView = itemView.findViewById(R.id.row_skills_info);
            strengthsView = itemView.findViewById(R.id.row_strengths_info);
            attributesView = itemView.findViewById(R.id.row_attributes_info);
            jobView = itemView.findViewById(R.id.row_job_info);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public InfoAdapter(Context context, List<InfoRow> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        // RecyclerView supplies a position between 0 and getItemCount() minus 1, so this lookup
        // stays within the list.
        InfoRow row = items.get(position);

        holder.titleView.setText(row.getValue("title"));
        holder.introView.setText(row.getValue("intro"));
        holder.skillsView.setText(row.getValue("skills"));
        holder.strengthsView.setText(row.getValue("strengths"));
        holder.attributesView.setText(row.getValue("attributes"));
        holder.jobView.setText(row.getValue("job"));

        // Scans only indices 0 to 7 and starts from 0, so max stays 0 when every entry is zero or
        // negative; for sums {3, 9, 1, 0, 0, 0, 0, 0} it ends at 9.
        int max=0;
        for(int i=0 ; i<8 ; i++)
            if(P5_Result.sums[i]>max)
                max=P5_Result.sums[i];

        int SDK_INT = android.os.Build.VERSION. SDK_INT;
        if (SDK_INT > 8) {
            // setJustificationMode exists only from API 26 (O), so on older versions the views
            // keep their default alignment.
            if (SDK_INT >= Build.VERSION_CODES.O) {

                holder.titleView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);
                holder.introView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);
                holder.skillsView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);
                holder.strengthsView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);
                holder.attributesView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);
                holder.jobView.setJustificationMode(JUSTIFICATION_MODE_INTER_WORD);

            }
        }

    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // provides the layout params.
        View view = inflater.inflate(R.layout.row_test_info, parent, false);
        return new InfoHolder(view);
    }
}
