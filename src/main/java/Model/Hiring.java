/*
 * Plain holder for six string values (image, title, desc, duration, type and url), each with its
 * own getter and setter. Nothing is validated or converted, and the public no-argument constructor
 * leaves every value null until a setter assigns it.
 */
package Model;

public class Hiring {

    private String Image;
    private String Title;
    private String Desc;
    private String Duration;
    private String Type;
    private String Url;

    public Hiring() {
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
