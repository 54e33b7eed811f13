/*
 * Room entity of one message; every field is public, so Room reads and writes them directly.
 */
package ir.dalrotor.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An in-app message from the messages feed, stored in the CustomMesssage table of MIGRATION_8_9
 * (the name is spelled so there). viewd marks a message the user has seen.
 */
@Entity
public class CustomMesssage {

    /**
     * The message id serves as primary key without autoGenerate, so ids come from the feed and no
     * two rows share one.
     */
    @PrimaryKey
    public int id;
    public int form;
    public String title;
    public String text;
    public String link;
    public String image;
    public boolean viewd;
    public int importance;
    public boolean dismissible;
}
