/*
 * Turns search-response JSON into lists of ObjectWithNameIdType filter entries and pulls related
 * pieces out of that JSON. Each list parser reads one named array whose rows are [value, count,
 * selected] triples and skips rows with fewer than three elements. It stops at the first row that
 * throws and returns what it has built so far. getFilterSortIdFromUrl and filterSort share the ids
 * 1 to 4 for the four sort options, so an id read from a URL marks the matching sort entry. Only
 * the price parser drops rows and numbers its entries itself.
 */
package app.search;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.normeno.app.epub.model.ObjectWithNameIdType;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class SearchFilters {

    /**
     * Shared by the static parsing methods except parseFilterDataForBook, which builds its own
     * parser.
     */
    public static JsonParser parser = new JsonParser();

    //filter for author,publisher or category
    public static ArrayList<ObjectWithNameIdType> filterAuthorsOrPublisherOrCategory(final String json, String jsonKey, String filterType){

        // Parsing runs before the try, so malformed JSON or a non-object root throws to the
        // caller. A missing key leaves the array null, and the failing loop is caught below, which
        // gives an empty list.
        JsonArray authorsArray = parser.parse(json).getAsJsonObject().getAsJsonArray(jsonKey);

        ArrayList<ObjectWithNameIdType> filters = new ArrayList<>();

        // 0 index "name #id", 1 - count, 2 - is selected

        try {

            for(JsonElement jsonElement: authorsArray){
                JsonArray objectArray = jsonElement.getAsJsonArray();

                if(objectArray != null && objectArray.size() >= 3){

                    String textString = objectArray.get(0).getAsString();
                    // The text before the last '#' is kept, minus the one character just before
                    // it, which is the space in "name #id". For "Some Name #12", '#' is at index
                    // 10 and the name is substring(0, 9) = "Some Name". Text without '#' makes
                    // substring throw, and that ends the loop.
                    String name = textString.substring(0,textString.lastIndexOf("#")-1);

                    // The id is everything after the last '#', so "Some Name #12" gives 12;
                    // non-digits there make parseInt throw.
                    int id = Integer.parseInt(textString.substring(textString.lastIndexOf('#')+1));
                    int count = objectArray.get(1).getAsInt();
                    boolean selected = objectArray.get(2).getAsBoolean();


                    ObjectWithNameIdType filter = new ObjectWithNameIdType();
                    filter.setId(id);
                    filter.setName(name);
                    // The caller's filterType labels the entry, so one parser serves authors,
                    // publishers and categories.
                    filter.setType(filterType);
                    filter.setCount(count);
                    filter.setSelected(selected);

                    filters.add(filter);
                }

            }


        }catch (Exception e){
            // Any exception ends processing of the remaining rows; entries added before it are
            // still returned.
            e.printStackTrace();
        }

        return filters;
    }

    public static ArrayList<ObjectWithNameIdType> filterFree(final String json){

        JsonArray freeArray = parser.parse(json).getAsJsonObject().getAsJsonArray("free");

        ArrayList<ObjectWithNameIdType> filters = new ArrayList<>();

        // 0-- Boolean(true for free id:1, false for paid id:2) 1--count of free/paid 2--true means selected
        try {

            for(JsonElement jsonElement: freeArray){
                JsonArray objectArray = jsonElement.getAsJsonArray();

                if(objectArray != null && objectArray.size() >= 3){
                    ObjectWithNameIdType filter = new ObjectWithNameIdType();

                    boolean isFree = objectArray.get(0).getAsBoolean(); // get id based on this boolean
                    int bookNumber = objectArray.get(1).getAsInt();
                    boolean selected = objectArray.get(2).getAsBoolean();

                    // A true flag maps to id 1 and "Free", and false maps to id 2 and "Paid"; the
                    // id and the name are chosen from the same flag.
                    if(isFree){
                        filter.setId(1);
                    }else{
                        filter.setId(2);
                    }

                    filter.setCount(bookNumber);
                    if(isFree){
                        filter.setName("Free");
                    }else{
                        filter.setName("Paid");
                    }


                    filter.setSelected(selected);
                    // Every entry from this parser gets the type "free", whether it is free or
                    // paid.
                    filter.setType("free");

                    filters.add(filter);

                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }

        return filters;
    }

    public static ArrayList<ObjectWithNameIdType> filterLanguage(final String json){

        JsonArray languageArray = parser.parse(json).getAsJsonObject().getAsJsonArray("languages");

        ArrayList<ObjectWithNameIdType> filters = new ArrayList<>();
        // 3 value: 0 -id,1-count,2-is selected
        //id 1 -> bangla, id 0 --> English
        try {

            for(JsonElement jsonElement: languageArray){
                JsonArray objectArray = jsonElement.getAsJsonArray();

                if(objectArray != null && objectArray.size() >= 3){
                    ObjectWithNameIdType objectWithNameIdType = new ObjectWithNameIdType();

                    int id = objectArray.get(0).getAsInt();
                    int count = objectArray.get(1).getAsInt();
                    boolean isSelected = objectArray.get(2).getAsBoolean();

                    objectWithNameIdType.setId(id);
                    objectWithNameIdType.setCount(count);


                    // Any id other than 0 or 1 keeps its numeric value but is named "Others".
                    if(id == 1){
                        objectWithNameIdType.setName("Bangla");
                    }else if(id == 0){
                        objectWithNameIdType.setName("English");
                    }else{
                        objectWithNameIdType.setName("Others");
                    }

                    objectWithNameIdType.setType("language");
                    objectWithNameIdType.setSelected(isSelected);

                    filters.add(objectWithNameIdType);
                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }

        return filters;
    }

    // only price ranges with at least one book are kept
    public static ArrayList<ObjectWithNameIdType> filterPrice(final String json){

        JsonArray priceArray = parser.parse(json).getAsJsonObject().getAsJsonArray("price");

        ArrayList<ObjectWithNameIdType> priceFilters = new ArrayList<>();

        // The id counts only kept rows, so row counts 0, 5, 3 give ids 1 and 2 to the second and
        // third ranges.
        int id = 1;
        // 0 index price range, 1- count, 2- is selected
        try {

            for(JsonElement jsonElement: priceArray){
                JsonArray objectArray = jsonElement.getAsJsonArray();

                if(objectArray != null && objectArray.size() >= 3){
                    int count = objectArray.get(1).getAsInt();

                    // Rows with a zero or negative count are dropped before their name and
                    // selected flag are read.
                    if(count > 0){
                        ObjectWithNameIdType objectWithNameIdType = new ObjectWithNameIdType();
                        String name = objectArray.get(0).getAsString();
                        boolean isSelected = objectArray.get(2).getAsBoolean();

                        objectWithNameIdType.setName(name);
                        objectWithNameIdType.setType("price");
                        objectWithNameIdType.setId(id);
                        objectWithNameIdType.setCount(count);
                        objectWithNameIdType.setSelected(isSelected);

                        priceFilters.add(objectWithNameIdType);

                        // The id only advances after a row is added, so the ids stay consecutive
                        // across the rows that were skipped.
                        id++;
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }

        return priceFilters;
    }

    //find previously sort applied or not from url
    public static int getFilterSortIdFromUrl(String url){
        // Each check needs the sort parameter to follow '&'; a sort placed directly after '?'
        // yields 0. "&sort=-price" does not contain "&sort=price", so the branches do not overlap.
        if(url.contains("&sort=price")){
            return 1;
        }else if (url.contains("&sort=-price")){
            return 2;
        }else if (url.contains("&sort=title")){
            return 3;
        }else if(url.contains("&sort=-title")){
            return 4;
        }else{
            // 0 means no sort, and filterSort then marks no entry as selected.
            return 0;
        }
    }

    //build sort filters and mark the previously selected one
    public static ArrayList<ObjectWithNameIdType> filterSort(int previouslySelected){

        ArrayList<ObjectWithNameIdType> filters = new ArrayList<>();

        ObjectWithNameIdType priceLowToHigh = new ObjectWithNameIdType();
        priceLowToHigh.setId(1);
        priceLowToHigh.setName("Price(low-high)");
        priceLowToHigh.setType("sort");
        priceLowToHigh.setSelected(false);

        ObjectWithNameIdType priceHighToLow = new ObjectWithNameIdType();
        priceHighToLow.setId(2);
        priceHighToLow.setName("Price(high-low)");
        priceHighToLow.setType("sort");
        priceLowToHigh.setSelected(false);

        ObjectWithNameIdType nameAToZ = new ObjectWithNameIdType();
        nameAToZ.setId(3);
        nameAToZ.setName("Name(A-Z)");
        nameAToZ.setType("sort");
        priceLowToHigh.setSelected(false);

        ObjectWithNameIdType nameZToA = new ObjectWithNameIdType();
        nameZToA.setId(4);
        nameZToA.setName("Name(Z-A)");
        nameZToA.setType("sort");
        priceLowToHigh.setSelected(false);


        // The ids here match the ones getFilterSortIdFromUrl returns, for example "&sort=-title"
        // gives 4, which selects Name(Z-A).
        if(previouslySelected == 1){
            priceLowToHigh.setSelected(true);
        }else if(previouslySelected == 2){
            priceHighToLow.setSelected(true);
        }else if(previouslySelected == 3){
            nameAToZ.setSelected(true);
        }else if(previouslySelected == 4){
            nameZToA.setSelected(true);
        }


        // The list order puts name sorts first and price sorts second, independent of the id
        // order.
        filters.add(nameAToZ);
        filters.add(nameZToA);
        filters.add(priceLowToHigh);
        filters.add(priceHighToLow);

        return filters;

    }

    // returns the "filters" part of the whole data as a json string
    public static String getFilterStringFromTotalString(String total){

        // Needs a "filters" key; toString writes that element back out as a JSON string for the
        // filter parsers above.
        String filtersJsonString = parser.parse(total).getAsJsonObject().get("filters").toString();
        return filtersJsonString;
    }

    // parses the "books" array of the data
    public static JsonObject[] parseFilterDataForBook(final String dataForFilter){
        // Needs a "books" array of objects; toString writes it back out so Gson can bind it.
        String books = new JsonParser().parse(dataForFilter).getAsJsonObject().get("books").toString();

        // Gson maps each element of the "books" array to one JsonObject.
        JsonObject[] currentSearchResultForFilter  = new Gson().fromJson(books,JsonObject[].class);

        return currentSearchResultForFilter;
    }

    //get best seller count for categories. Json string contains key:"best_sellers".
    public static int getBestSellerCountForCategories(String json){

        // The value must be a JSON number: toString then gives bare digits that parseInt reads,
        // for example 42 gives "42".
        String bestSellerCount = parser.parse(json).getAsJsonObject().get("best_sellers").toString();
        int count = Integer.parseInt(bestSellerCount);

        return count;
    }

}
