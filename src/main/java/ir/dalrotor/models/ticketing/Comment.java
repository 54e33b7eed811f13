/*
 * A ticket comment, either as Gson reads it from the ticketing answers or as the app builds it to
 * send one. The SerializedName annotations map the server's snake_case keys onto the camelCase
 * fields. When sending, TicketingRepository.sendComment reads only ticket and content.
 */
package ir.dalrotor.models.ticketing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A message in a ticket's conversation. ticket is the id of the ticket a new comment is sent to.
 */
public class Comment {

    @SerializedName("actor_name")
    private String actorName;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("files_urls")
    private ArrayList<String> filesUrls;
    private Integer id;
    private Integer ticket;

    /**
     * Stores every argument as given. A comment that is about to be sent may pass null for id,
     * createdAt and filesUrls.
     */
    public Comment(String actorName, String content, String createdAt, ArrayList<String> filesUrls, Integer id, Integer ticket) {
        this.actorName = actorName;
        this.content = content;
        this.createdAt = createdAt;
        this.filesUrls = filesUrls;
        this.id = id;
        this.ticket = ticket;
    }

    public String getActorName() {
        return actorName;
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

    public Integer getTicket() {
        return ticket;
    }
}
