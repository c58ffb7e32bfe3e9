/*
 * Supplies fourteen fixed genre names held in one shared static list, which getAllGenres fills on
 * demand.
 */
package app.common;

import java.util.ArrayList;

public class GenreList{
    public static ArrayList<String> genres = new ArrayList<>();

    /**
     * Fills the list only when it is empty, then returns the shared list itself, so a caller's
     * edits show up in later calls.
     */
    public static  ArrayList<String> getAllGenres(){
        if (GenreList.genres == null){
            setAllGenresList();
        }
        else if (GenreList.genres.size() == 0){
            setAllGenresList();
        }
        return genres;
    }


    /**
     * Appends without clearing, so calling it on a filled list would add each name a second time.
     */
    public static void setAllGenresList(){
        genres.add("Economics");
        genres.add("Science");
        genres.add("Art");
        genres.add("Design");
        genres.add("Social");
        genres.add("Sports");
        genres.add("Politics");
        genres.add("Education");
        genres.add("War");
        genres.add("Philosophy");
        genres.add("Fashion");
        genres.add("Health");
        genres.add("History");
        genres.add("Literature");
    }
}
