package model;

/**
 * One row of tbl_info: its id and columns 1 to 6.
 */
public class ResultLine {
    /**
     * Every field starts empty rather than null, so an unset column reads as "".
     */
    public String id = "";
    public String info1 = "";
    public String info2 = "";
    public String info3 = "";
    public String info4 = "";
    public String info5 = "";
    public String info6 = "";
}
