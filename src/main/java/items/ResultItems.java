/*
 * Copies each ResultLine of G.resultRows, in order, into a new InfoRow, putting id under id and
 * info1 to info6 under title, intro, skills, strengths, attributes and job; an empty G.resultRows
 * gives an empty list.
 */
package items;

import ir.cyriren.gardnertestapp.G;
import model.InfoRow;
import model.ResultLine;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of G.resultRows under the keys that InfoAdapter reads.
 */
public class ResultItems {
    public static List<InfoRow> getList() {
        List<InfoRow> list = new ArrayList<>();
        for (ResultLine line : G.resultRows) {
            InfoRow row = new InfoRow();
            row.put("id", line.id);
            row.put("title", line.info1);
            row.put("intro", line.info2);
            row.put("skills", line.info3);
            row.put("strengths", line.info4);
            row.put("attributes", line.info5);
            row.put("job", line.info6);
            list.add(row);
        }
        return list;
    }
}
