/*
 * Plain holder for four string values (title, date, image, url), each read and written through its
 * own getter and setter; nothing is checked or converted, and each value stays null until its
 * setter runs.
 */
package Model;

public class Fest {

    private String Title;
    private String Date;
    private String Image;
    private String Url;

    public Fest() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
