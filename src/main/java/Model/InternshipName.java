/*
 * Pairs an internship category's display name and id with a third string, InternshipMore, all held
 * as plain text behind getters and setters.
 */
package Model;

public class InternshipName {


    private String InternshipCategoryName;
    private String InternshipMore;
    private String InternshipCategoryId;

    /**
     * Leaves all three fields null until set.
     */
    public InternshipName() {
    }

    /**
     * Argument order is name, InternshipMore, then id; all three are Strings, so a swapped pair
     * still compiles.
     */
    public InternshipName(String internshipCategoryName, String internshipMore, String internshipCategoryId) {
        InternshipCategoryName = internshipCategoryName;
        InternshipMore = internshipMore;
        InternshipCategoryId = internshipCategoryId;
    }

    public String getInternshipCategoryName() {
        return InternshipCategoryName;
    }

    public void setInternshipCategoryName(String internshipCategoryName) {
        InternshipCategoryName = internshipCategoryName;
    }

    public String getInternshipMore() {
        return InternshipMore;
    }

    public void setInternshipMore(String internshipMore) {
        InternshipMore = internshipMore;
    }

    public String getInternshipCategoryId() {
        return InternshipCategoryId;
    }

    public void setInternshipCategoryId(String internshipCategoryId) {
        InternshipCategoryId = internshipCategoryId;
    }
}
