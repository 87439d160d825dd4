/*
 * Plain record of a test: id, creation time, and eight scores that start at zero.
 */
package model;

public class TestRecord {
    public String testId="";
    public String createdAt="";
    public int[] scores={0,0,0,0,0,0,0,0};
}
