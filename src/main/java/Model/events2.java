/*
 * Plain holder for three string values (desc, image and url), each with a getter and setter and
 * null until its setter is called.
 */
package Model;

public class events2 {

    private String Desc;
    private String Image;
    private String Url;

    public events2() {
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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
