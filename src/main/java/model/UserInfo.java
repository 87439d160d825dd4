package model;

/**
 * The profile of the device's user, as the backend keeps it; every field is empty until set.
 */
public class UserInfo {
    /**
     * A fresh instance counts as no profile: the main menu asks for one until name is set.
     */
    public String profileId = "";
    public String name = "";
    public String email = "";
    public String mobile = "";
    public String gender = "";
    public String age = "";
    public String degree = "";
    public String job = "";
    public String state = "";
    public String city = "";
}
