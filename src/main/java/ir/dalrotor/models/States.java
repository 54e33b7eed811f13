package ir.dalrotor.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored state value, the States table of MIGRATION_8_9.
 */
@Entity
public class States {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int value;
}
