/*
 * A ticket topic: its title, and its id, which a new ticket sends as topicId.
 */
package ir.dalrotor.models.ticketing;

public class Topic {

    private Integer id;

    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
