/*
 * Plain holder for four string values (desc, image, date and url), each with a getter and setter;
 * the no-argument constructor leaves all of them null until a setter runs.
 */
package Model;

public class News2 {

    private String Desc;
    private String Image;
    private String Date;
    private String Url;

    public News2() {
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
