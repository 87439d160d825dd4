/*
 * Binds a list of archived results to a RecyclerView, showing each row's eight stored "sum" values
 * as percentages along with its creation time. During binding, each holder is set as the click
 * listener of its own row layout. A tap parses that row's eight sums into integers, writes them in
 * order into the static P10_pdf.scores array, and then starts the P10_pdf activity. The adapter
 * keeps the context, the caller's list and an inflater built from that context, and it reads the
 * list on every bind and every click.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.cyriren.gardnertestapp.P10_pdf;
import ir.cyriren.gardnertestapp.R;
import model.ArchiveRow;

import java.util.List;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ArchiveHolder> {

    public Context context;
    public List<ArchiveRow> items;
    public LayoutInflater inflater;

    /**
     * Caches the row's views and acts as that row's click listener, so binding can pass the holder
     * itself to setOnClickListener.
     */
    public class ArchiveHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView createdAt, value1, value2, value3, value4, value5, value6, value7, value8;
        public LinearLayout layout;

        public ArchiveHolder(View itemView) {
            super(itemView);

            value1 = itemView.findViewById(R.id.row_value1);
            value2 = itemView.findViewById(R.id.row_value2);
            value3 = itemView.findViewById(R.id.row_value3);
            value4 = itemView.findViewById(R.id.row_value4);
            value5 = itemView.findViewById(R.id.row_value5);
            value6 = itemView.findViewById(R.id.row_value6);
            value7 = itemView.findViewById(R.id.row_value7);
            value8 = itemView.findViewById(R.id.row_value8);
            createdAt = itemView.findViewById(R.id.row_created_at);
            layout = itemView.findViewById(R.id.row_layout);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, P10_pdf.class);
            // getAdapterPosition looks up the row at tap time, so the scores come from the row
            // currently shown. Index i of scores takes key "sum(i+1)": for example, a row whose
            // sum3 is "42" sets scores[2] to 42. A value that is not an integer string makes
            // parseInt throw NumberFormatException before the activity starts.
            P10_pdf.scores[0] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum1"));
            P10_pdf.scores[1] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum2"));
            P10_pdf.scores[2] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum3"));
            P10_pdf.scores[3] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum4"));
            P10_pdf.scores[4] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum5"));
            P10_pdf.scores[5] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum6"));
            P10_pdf.scores[6] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum7"));
            P10_pdf.scores[7] = Integer.parseInt(items.get(getAdapterPosition()).getValue("sum8"));
            // The intent carries no extras, so P10_pdf receives the scores only through the static
            // array, which must be filled before this call.
            context.startActivity(intent);
        }
    }

    public ArchiveAdapter(Context context, List<ArchiveRow> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ArchiveHolder holder, int position) {
        ArchiveRow row = items.get(position);

        // Appending a char to a String adds a percent sign, so a stored "37" displays as "37%".
        holder.value1.setText(row.getValue("sum1") + '%');
        holder.value2.setText(row.getValue("sum2") + '%');
        holder.value3.setText(row.getValue("sum3") + '%');
        holder.value4.setText(row.getValue("sum4") + '%');
        holder.value5.setText(row.getValue("sum5") + '%');
        holder.value6.setText(row.getValue("sum6") + '%');
        holder.value7.setText(row.getValue("sum7") + '%');
        holder.value8.setText(row.getValue("sum8") + '%');

        holder.createdAt.setText(row.getValue("dateTime"));

        // Because the holder reads its position only when tapped, this one registration stays
        // correct when the holder is recycled for another row.
        holder.layout.setOnClickListener(holder);
    }

    @NonNull
    @Override
    public ArchiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.row_test_archive, parent, false);
        return new ArchiveHolder(view);
    }
}
