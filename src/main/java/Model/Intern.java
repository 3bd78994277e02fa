/*
 * Plain holder for six string values (image, date, duration, title, star and url), each with its
 * own getter and setter. Star is kept as a String like the rest, so any numeric use must parse it,
 * and every value is null until set.
 */
package Model;

public class Intern {

    private String Image;
    private String Date;
    private String Duration;
    private String Title;
    private String Star;
    private String Url;

    public Intern() {
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
