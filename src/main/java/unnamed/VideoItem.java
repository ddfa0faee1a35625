/*
 * Plain holder for one video entry, filled through setters: id, title, link and thumbnail; id has
 * no getter, so only the last three can be read back.
 */
package unnamed;

public class VideoItem {
    private String id, title, link, thumb;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
