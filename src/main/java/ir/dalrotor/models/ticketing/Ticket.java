/*
 * A support ticket as the ticket answers carry it, or a ticket to create when built with the
 * two-argument constructor. Gson fills the fields and maps topic_id, created_at and files_urls
 * through SerializedName. comments holds the conversation when a single ticket is read in full.
 */
package ir.dalrotor.models.ticketing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A support ticket. state is one of sent, pending, resolved or closed; rating stays null until
 * the user rates a closed ticket.
 */
public class Ticket {

    private Integer id;
    /**
     * Answers carry the topic as a nested object here. topicId is the plain id, and it is the
     * value that createTicket sends.
     */
    private Topic topic;
    @SerializedName("topic_id")
    private Integer topicId;
    private String state;
    private Integer rating;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("files_urls")
    private ArrayList<String> filesUrls;
    private ArrayList<Comment> comments;

    /**
     * Gives Gson and callers an empty Ticket; every field starts as null.
     */
    public Ticket() {
    }

    /**
     * A new ticket to file under the given topic.
     */
    public Ticket(Integer topicId, String content) {
        this.topicId = topicId;
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public Topic getTopic() {
        return topic;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getState() {
        return state;
    }

    public Integer getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<String> getFilesUrls() {
        return filesUrls;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }
}
