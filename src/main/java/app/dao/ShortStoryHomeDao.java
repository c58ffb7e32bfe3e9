/*
 * Declares Room access to table_home_content_short_story: a replacing insert, a delete of all
 * rows, and a read of the JSON string column from one row.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.ShortStoryHomeCache;

@Dao
public interface ShortStoryHomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWithReplace(ShortStoryHomeCache homeJsonCache);

    @Query("DELETE FROM table_home_content_short_story")
    void deleteAllRowsFromShortStory();

    @Query("SELECT home_json_string_short_story FROM table_home_content_short_story LIMIT 1")
    String getHomeJsonContentForShortStory();
}
