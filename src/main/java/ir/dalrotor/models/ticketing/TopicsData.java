/*
 * Wraps the topic list under the key topics, or null when the reply omits it.
 */
package ir.dalrotor.models.ticketing;

import java.util.List;

/**
 * Data of /ticketing/topics: the topics a new ticket can be filed under.
 */
public class TopicsData {

    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }
}
