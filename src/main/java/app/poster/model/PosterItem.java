/*
 * Value holder for one saved poster's file name and absolute path, built by the album from each
 * listed .jpg file.
 */
package app.poster.model;

/**
 * A saved poster: its file name and absolute path.
 */
public class PosterItem {
    private String title;
    private String imagePath;

    public PosterItem(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
