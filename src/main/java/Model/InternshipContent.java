/*
 * Holds one internship listing as six plain strings (cover image reference, title, date, duration,
 * company name and link), so the date and duration stay text and are never parsed or checked here.
 */
package Model;

public class InternshipContent {

    private String CoverImage;
    private String InternshipTitle;
    private String InternshipDate;
    private String InternshipDuration;
    private String InternshipCompanyName;
    private String Url;

    /**
     * Leaves every field null until the setters fill it.
     */
    public InternshipContent(){

    }

    /**
     * Takes the six values in the order image, title, date, duration, company name, link, and
     * stores each unchanged; since all are Strings, swapping two of them still compiles.
     */
    public InternshipContent(String coverImage, String internshipTitle, String internshipDate, String internshipDuration, String internshipCompanyName, String url) {
        CoverImage = coverImage;
        InternshipTitle = internshipTitle;
        InternshipDate = internshipDate;
        InternshipDuration = internshipDuration;
        InternshipCompanyName = internshipCompanyName;
        Url = url;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getInternshipTitle() {
        return InternshipTitle;
    }

    public void setInternshipTitle(String internshipTitle) {
        InternshipTitle = internshipTitle;
    }

    public String getInternshipDate() {
        return InternshipDate;
    }

    public void setInternshipDate(String internshipDate) {
        InternshipDate = internshipDate;
    }

    public String getInternshipDuration() {
        return InternshipDuration;
    }

    public void setInternshipDuration(String internshipDuration) {
        InternshipDuration = internshipDuration;
    }

    public String getInternshipCompanyName() {
        return InternshipCompanyName;
    }

    public void setInternshipCompanyName(String internshipCompanyName) {
        InternshipCompanyName = internshipCompanyName;
    }

    /**
     * Returns the link as stored; nothing here checks that it is a well-formed address.
     */
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
