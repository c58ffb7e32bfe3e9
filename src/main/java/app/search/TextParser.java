/*
 * Holds one search-response JSON string and binds it to result models with Gson.
 * makeParserAndSetType reads the top-level "type" string into the type field, which getType
 * returns; it stays null until that call. convertToDataForBook and convertToDataOtherThanBook each
 * bind the whole string to one model and parse it again on every call.
 * convertToBookDetailFromDataForSearchResultForBook maps one book result to a BookInfo and joins
 * its author names with commas.
 */
package app.search;

import app.model.BookInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.normeno.app.epub.model.api.DataForSearchResultForBook;
import com.normeno.app.epub.model.api.DataForSearchResultOtherThanBook;

import java.util.ArrayList;

public class TextParser {

    public String type;
    public String json;

    public TextParser(String json){
        this.json = json;
    }

    public BookInfo convertToBookDetailFromDataForSearchResultForBook(DataForSearchResultForBook currentDataForBook){

        BookInfo bookInfo = new BookInfo();
        bookInfo.setBookId(String.valueOf(currentDataForBook.getId()));
        bookInfo.setBookName(currentDataForBook.getTitle());
        bookInfo.setDiscount(String.valueOf(currentDataForBook.getDiscount()));
        bookInfo.setPaid(currentDataForBook.isPaid());
        bookInfo.setImgUrl(currentDataForBook.getImage());
        // If the price has a fraction, the int cast drops it, for example 99.9 becomes "99".
        bookInfo.setOldPrice(String.valueOf((int)currentDataForBook.getPrice()));
        bookInfo.setRating(String.valueOf(currentDataForBook.getRating()));
        bookInfo.setType(currentDataForBook.getBook_type());
        bookInfo.setReviews(currentDataForBook.getReviews());

        // With null authors, the comma-separated author names are never set on the BookInfo.
        if(currentDataForBook.getAuthors() != null){

            StringBuilder authorBuilder = new StringBuilder();
            ArrayList<DataForSearchResultForBook.Author> authors = currentDataForBook.getAuthors();

            int numberOfAuthors = authors.size();
            int i = 0;

            // author names come as "name#id"; only the name part is kept
            for( ; i< numberOfAuthors-1; i++){
                // Covers all authors but the last and adds a comma after each one; authors "A#1"
                // and "B#2" give "A," here and then "A,B". Each name must contain '#', or
                // substring throws out of this method, because nothing here catches it. The cut is
                // at the first '#'.
                String fullAuthorName = authors.get(i).getName();
                String name = fullAuthorName.substring(0,fullAuthorName.indexOf("#"));
                authorBuilder.append(name+",");
            }


            // After the loop i equals numberOfAuthors - 1, so this adds the last name without a
            // comma; an empty list skips both steps and gives "".
            if(numberOfAuthors != 0){
                String fullAuthorName = authors.get(i).getName();
                String name = fullAuthorName.substring(0,fullAuthorName.indexOf("#"));
                authorBuilder.append(name);
            }


            bookInfo.setCommaSeparatedAuthorNames(authorBuilder.toString());
        }

        return  bookInfo;
    }

    public DataForSearchResultForBook convertToDataForBook(){

        DataForSearchResultForBook dataForSearchResultForBook = new Gson().fromJson(json,DataForSearchResultForBook.class);

        return dataForSearchResultForBook;

    }

    public DataForSearchResultOtherThanBook convertToDataOtherThanBook(){

        DataForSearchResultOtherThanBook dataForSearchResultOtherThanBook = new Gson().fromJson(json,DataForSearchResultOtherThanBook.class);

        return dataForSearchResultOtherThanBook;
    }

    public String getType(){
        return type;
    }

    public void makeParserAndSetType(){
        // Needs a top-level "type" string; a missing key or malformed JSON throws to the caller
        // and leaves type unchanged.
        type = new JsonParser().parse(json).getAsJsonObject().get("type").getAsString();

    }

}
