/*
 * Pairs a news name with its id, both plain strings set through the constructor or the setters.
 */
package Model;

public class NewsName {

    private String NewsName;
    private String NewsId;

    /**
     * Leaves both fields null until set.
     */
    public NewsName() {
    }

    public NewsName(String newsName, String newsId) {
        NewsName = newsName;
        NewsId = newsId;
    }

    public String getNewsName() {
        return NewsName;
    }

    public void setNewsName(String newsName) {
        NewsName = newsName;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }
}
