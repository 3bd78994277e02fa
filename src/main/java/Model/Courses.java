/*
 * Holds one course entry as five plain strings (cover image reference, title, time, benefit text
 * and link), with no checks or conversion on any of them.
 */
package Model;

public class Courses {

    private String CoverImage;
    private String CourseTitle;
    private String CourseTime;
    private String CourseBenefit;
    private String Url;

    /**
     * Leaves every field null until the setters fill it.
     */
    public Courses() {
    }

    /**
     * Stores each argument as given; nulls and empty strings pass through unchanged.
     */
    public Courses(String coverImage, String courseTitle, String courseTime, String courseBenefit, String url) {
        CoverImage = coverImage;
        CourseTitle = courseTitle;
        CourseTime = courseTime;
        CourseBenefit = courseBenefit;
        Url = url;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String courseTime) {
        CourseTime = courseTime;
    }

    public String getCourseBenefit() {
        return CourseBenefit;
    }

    public void setCourseBenefit(String courseBenefit) {
        CourseBenefit = courseBenefit;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
