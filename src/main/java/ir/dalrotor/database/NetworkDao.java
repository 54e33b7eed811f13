/*
 * Pairs are stored in bulk by insertAll. None of the reads returns LiveData; each call runs its
 * query at once and returns the rows.
 */
package ir.dalrotor.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.dalrotor.models.ExChange;

import java.util.List;

/**
 * The pairs of the exchange (convert) service. The _sell lists are for selling (the user gives a
 * pair's src), the _Buy lists for buying (the user gives its dest).
 */
@Dao
public abstract class NetworkDao {

    /**
     * A pair whose primary key matches a stored one overwrites it instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<ExChange> pairs);

    /**
     * One pair per source currency, for the list the user picks what to sell from.
     */
    @Query("SELECT * FROM ExChange GROUP BY src ORDER BY src")
    public abstract List<ExChange> getAllSrces_sell();

    @Query("SELECT * FROM ExChange GROUP BY dest ORDER BY dest")
    public abstract List<ExChange> getAllSrces_Buy();

    /**
     * The pairs selling src, one per currency it can be sold for.
     */
    @Query("SELECT * FROM ExChange WHERE src = :src ORDER BY dest")
    public abstract List<ExChange> getallDests_sell(String src);

    /**
     * The argument named src is matched against dest: getallDests_Buy(X) returns the pairs whose
     * dest is X, ordered by their src.
     */
    @Query("SELECT * FROM ExChange WHERE dest = :src ORDER BY src")
    public abstract List<ExChange> getallDests_Buy(String src);

    /**
     * Returns null when no pair has both currencies; LIMIT 1 keeps a single row if several match.
     */
    @Query("SELECT * FROM ExChange WHERE src = :src AND dest = :dest LIMIT 1")
    public abstract ExChange findExChange(String src, String dest);
}
