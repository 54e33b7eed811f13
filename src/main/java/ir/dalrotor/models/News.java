/*
 * Read-only item filled from JSON, with no setters; the field names match the reply's keys, so
 * created_at keeps its underscore and its getter keeps the same spelling.
 */
package ir.dalrotor.models;

/**
 * One news item of api/news.json: created_at is the server's date text, context the body text.
 */
public class News {
    private String title;
    private String context;
    private String image;
    private String link;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getCreated_at() {
        return created_at;
    }
}
