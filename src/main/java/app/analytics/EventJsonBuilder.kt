/*
 * Turns app models and plain values into JSONObject payloads for AnalyticsManager.sendEvent, with
 * snake_case keys such as source, id, title and type. Most builders fill one object inside a try
 * block. If a put throws, the exception is printed and the partly filled object is still returned,
 * so callers always get a non-null object. org.json's put drops null values, and optional counts
 * or dates are added only when present. Two methods do not return a payload and instead send it at
 * once through the shared AnalyticsManager.
 */
package app.analytics

import android.content.Context
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.epub.model.EachChapterItemInStoryInList
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf
import com.normeno.app.epub.model.api.AuthorFromServer
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi
import app.book.OfflineBook
import app.model.BookSummary
import org.json.JSONArray
import org.json.JSONObject

object EventJsonBuilder {
    @JvmStatic
    fun getNotificationJSONObjectFromMap(loggerMap: HashMap<String, String>): JSONObject {
        val jsonObject = JSONObject()
        try {
            // Each entry is copied as a string value, so numbers in the map arrive as text.
            for ((key, value) in loggerMap) {
                jsonObject.put(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getNotificationSentFromFirebaseJSONObject(
        action: String,
        title: String,
        objectId: Int,
        details: String
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("action", action)
            // object_id is numeric, while title and details are free text.
            jsonObject.put("object_id", objectId)
            jsonObject.put("title", title)
            jsonObject.put("details", details)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getCartJSONObjectFromCartItems(cartItems: List<BookSummary>, price: Double): JSONObject {
        val jsonArrayBookNames = JSONArray()
        val jsonArrayAuthorNames = JSONArray()

        // A book with a null name is left out of books, and one with null authors is left out of
        // authors. The two arrays can therefore differ in length and stop lining up by index. For
        // example, three items with one unnamed give two names, while book_count below still
        // reports 3.
        for (bookSummary in cartItems) {
            bookSummary.bookName?.let {
                jsonArrayBookNames.put(it)
            }

            bookSummary.commaSeparatedAuthorNames?.let {
                // Only the first name is kept, untrimmed: "A, B" gives "A". An empty string splits
                // into one empty piece, which is stored as "".
                val listOfAuthorNames = it.split(",")
                val firstAuthorName =
                    if (listOfAuthorNames.isNotEmpty()) listOfAuthorNames[0] else ""

                jsonArrayAuthorNames.put(firstAuthorName)
            }
        }

        val jsonObject = JSONObject()
        try {
            jsonObject.put("books", jsonArrayBookNames)
            jsonObject.put("authors", jsonArrayAuthorNames)
            // price is the total passed in by the caller, not a sum computed from the items.
            jsonObject.put("price", price)
            jsonObject.put("book_count", cartItems.size)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }

        return jsonObject
    }

    @JvmStatic
    fun getGoToCartJSONObject(source: String, cartBookCount: Int): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("cart_book_count", cartBookCount)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getAuthorOrPublisherProfileJSONObject(
        source: String,
        userId: Int,
        authorName: String,
        bookCount: Int?,
        followerCount: Int,
        isFollowing: Boolean,
        isNotificationBellActive: Boolean
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            // followers, is_following and notification_bell are always sent.
            jsonObject.put("source", source)
            jsonObject.put("id", userId)
            jsonObject.put("name", authorName)
            jsonObject.put("followers", followerCount)
            jsonObject.put("is_following", isFollowing)
            jsonObject.put("notification_bell", isNotificationBellActive)
            // book_count is present only when a count is known, so null leaves the key out rather
            // than sending zero.
            bookCount?.let {
                jsonObject.put("book_count", bookCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getOpenAuthorOrPublisherJSONObject(
        source: String,
        authorId: Int,
        authorName: String,
        bookCount: Int?
    ): JSONObject {
        // Same shape as the profile payload, without the follower and bell fields.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("id", authorId)
            jsonObject.put("name", authorName)
            bookCount?.let {
                jsonObject.put("book_count", bookCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getOpenBookDetailsJSONObject(
        source: String,
        bookTitle: String,
        bookId: Int,
        authors: List<AuthorFromServer>,
        bookPrice: String,
        type: Int
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("title", bookTitle)
            jsonObject.put("id", bookId)
            // Authors are sent as a name array in list order, and price keeps its string form.
            jsonObject.put("authors", getAuthorJSONArrayFromAuthorFromServer(authors))
            jsonObject.put("price", bookPrice)
            jsonObject.put("type", type)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getAuthorJSONArrayFromAuthorFromServer(authors: List<AuthorFromServer>): JSONArray {
        val jsonArrayAuthors = JSONArray()

        for (authorFromServer in authors) {
            // An empty author list yields an empty array, so the authors key is still present.
            jsonArrayAuthors.put(authorFromServer.getName())
        }

        return jsonArrayAuthors
    }

    @JvmStatic
    fun getOpenCategoryJSONObject(
        source: String,
        categoryId: Int,
        categoryName: String,
        categoryBookCount: Int?
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("id", categoryId)
            jsonObject.put("name", categoryName)
            // A null count omits book_count instead of sending zero.
            categoryBookCount?.let {
                jsonObject.put("book_count", categoryBookCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getNotificationSentJSONObject(
        notificationName: String,
        notificationVariant: Int,
        campaign: String
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("notification_name", notificationName)
            // The variant number gets a v prefix, so 2 is sent as "v2".
            jsonObject.put("variant", "v$notificationVariant")
            jsonObject.put("campaign", campaign)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun getBookInformationJSONObjectFromLibraryBook(
        book: OfflineBook?,
        source: String
    ): JSONObject {
        val jsonObject = JSONObject()

        // A null book returns an empty object with no source at all. For a book, type carries the
        // publisher name and stream carries the purchase flag.
        book?.let {
            try {
                jsonObject.put("source", source)
                jsonObject.put("id", it.bookId)
                jsonObject.put("title", it.title)
                jsonObject.put("publisher", it.publisher)
                jsonObject.put("type", it.publisherName)
                jsonObject.put("stream", it.isPurchased)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return jsonObject
    }

    @JvmStatic
    fun getBookInformationJSONObjectFromNotDownloadedBook(
        eachNotDownloadedBookInBookShelf: EachNotDownloadedBookInBookShelf,
        source: String,
        stream: Boolean
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("id", eachNotDownloadedBookInBookShelf.bookId)
            jsonObject.put("title", eachNotDownloadedBookInBookShelf.title)
            jsonObject.put("type", eachNotDownloadedBookInBookShelf.bookType)
            jsonObject.put("stream", stream)
            jsonObject.put("pre_order", eachNotDownloadedBookInBookShelf.isPreOrder)

            // availability_date appears only when the shelf entry has one.
            eachNotDownloadedBookInBookShelf.availabilityDate?.let {
                jsonObject.put("availability_date", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }

    @JvmStatic
    fun getBookInformationJSONObjectFromBookDetailsFromServer(
        bookDetailsFromServer: BookDetailsFromServer,
        stream: Boolean?,
        source: String?
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            // A null source falls back to "book_details". A null stream leaves the stream key out,
            // and chapter_count is added only when the chapter list exists. A throw at any step
            // returns the object built so far, so later keys are missing.
            jsonObject.put("source", source ?: "book_details")
            jsonObject.put("id", bookDetailsFromServer.id)
            jsonObject.put("title", bookDetailsFromServer.title)

            val jsonArrayAuthors = JSONArray()
            val jsonArrayCategories = JSONArray()

            for (author in bookDetailsFromServer.authors) {
                jsonArrayAuthors.put(author.name)
            }

            for (category in bookDetailsFromServer.categories) {
                jsonArrayCategories.put(category.name)
            }

            jsonObject.put("authors", jsonArrayAuthors)
            jsonObject.put("categories", jsonArrayCategories)
            jsonObject.put("publisher", bookDetailsFromServer.publisher.name)
            jsonObject.put("price", bookDetailsFromServer.price)
            jsonObject.put("type", bookDetailsFromServer.type)

            bookDetailsFromServer.chapterList?.let {
                jsonObject.put("chapter_count", it.size)
            }

            if (stream != null) {
                jsonObject.put("stream", stream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    @JvmStatic
    fun getBookInformationJSONObjectFromAudioBook(
        audioBookInDb: AudioBookInDb,
        source: String
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("source", source)
            jsonObject.put("id", audioBookInDb.bookId)
            jsonObject.put("title", audioBookInDb.bookName)
            // Audio books always report type 1, whatever the entity holds.
            jsonObject.put("type", 1)
            jsonObject.put("stream", audioBookInDb.stream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    @JvmStatic
    fun getReadingStatusJSONObject(
        type: String,
        totalReadingTime: String,
        bookCount: Int,
        averageTime: String
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            // The reading times are already formatted strings and are put unchanged; only
            // book_count is numeric.
            jsonObject.put("type", type)
            jsonObject.put("total_reading_time", totalReadingTime)
            jsonObject.put("book_count", bookCount)
            jsonObject.put("average_reading_time", averageTime)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

    @JvmStatic
    fun sendComicReaderActionEvent(
        context: Context,
        eventName: String,
        bookId: String,
        bookName: String,
        stream: Boolean,
        bookType: String
    ) {
        // Fetching the manager, building the payload and sending all share one try, so a failure
        // at any point means nothing is sent.
        try {
            val analyticsManager = AnalyticsManager.getInstance(context)
            val jsonObject = JSONObject()

            jsonObject.put("id", bookId)
            jsonObject.put("book_name", bookName)
            jsonObject.put("stream", stream)
            jsonObject.put("type", bookType)

            analyticsManager.sendEvent(eventName, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getListOfStringFromCommaSeparatedString(string: String): List<String> =
        string.split(",")


    @JvmStatic
    fun sendActionEventForAudioBookControls(
        context: Context,
        action: String,
        source: String,
        id: Int,
        bookName: String?,
        chapterName: String?
    ) {
        // The manager is fetched outside the try, so a failure here reaches the caller.
        val analyticsManager = AnalyticsManager.getInstance(context)
        val jsonObject = JSONObject()

        try {
            jsonObject.put("action", action)
            jsonObject.put("source", source)
            jsonObject.put("id", id)
            bookName?.let {
                jsonObject.put("book_name", it)
            }
            chapterName?.let {
                jsonObject.put("chapter_name", it)
            }
        } catch (e: Exception) {
            JSONObject()
            e.printStackTrace()
        }

        // The send sits outside the try, so the event still goes out with whatever keys were added
        // before a failing put. Book and chapter names appear only when non-null.
        analyticsManager.sendEvent("action_audio_book_control", jsonObject)
    }


    @JvmStatic
    fun getShortStoryBookJSONObject(eachStoryBookModelFromApi: EachStoryBookModelFromApi): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", eachStoryBookModelFromApi.id)
            jsonObject.put("name", eachStoryBookModelFromApi.title)

            eachStoryBookModelFromApi.publishStatus?.let {
                // publish_status is converted with toInt and added only when the model has one.
                jsonObject.put("publish_status", it.toInt())
            }

            val jsonArrayCategories = JSONArray()

            // categories is always put, as an empty array when the model's list is null.
            eachStoryBookModelFromApi.categories?.let {
                for (category in it) {
                    jsonArrayCategories.put(category.name)
                }
            }

            jsonObject.put("categories", jsonArrayCategories)
            jsonObject.put("is_paid", eachStoryBookModelFromApi.isPaid)
        } catch (e: Exception) {
            JSONObject()
            e.printStackTrace()
        }
        return jsonObject
    }

    @JvmStatic
    fun getShortStoryChapterJSONObject(eachChapterItemInStoryInList: EachChapterItemInStoryInList): JSONObject {
        val jsonObject = JSONObject()
        try {
            // The chapter's book id is sent under id, with the chapter title under chapter_name.
            jsonObject.put("id", eachChapterItemInStoryInList.bookId)
            jsonObject.put("chapter_name", eachChapterItemInStoryInList.title)
            jsonObject.put("pricing_type", eachChapterItemInStoryInList.pricing)
            jsonObject.put("type", eachChapterItemInStoryInList.type)
        } catch (e: Exception) {
            JSONObject()
            e.printStackTrace()
        }
        return jsonObject
    }

    @JvmStatic
    fun getShortStoryChapterJSONObject(
        chapterTitle: String,
        bookDetailsFromServer: BookDetailsFromServer,
        pricingType: Int
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            // Carries the same book fields as the book-details builder plus chapter_name and
            // pricing_type, but has no source or stream.
            jsonObject.put("chapter_name", chapterTitle)
            jsonObject.put("id", bookDetailsFromServer.id)
            jsonObject.put("title", bookDetailsFromServer.title)

            val jsonArrayAuthors = JSONArray()
            val jsonArrayCategories = JSONArray()

            for (author in bookDetailsFromServer.authors) {
                jsonArrayAuthors.put(author.name)
            }

            for (category in bookDetailsFromServer.categories) {
                jsonArrayCategories.put(category.name)
            }

            jsonObject.put("authors", jsonArrayAuthors)
            jsonObject.put("categories", jsonArrayCategories)
            jsonObject.put("publisher", bookDetailsFromServer.publisher.name)
            jsonObject.put("price", bookDetailsFromServer.price)
            jsonObject.put("type", bookDetailsFromServer.type)
            jsonObject.put("pricing_type", pricingType)

            // chapter_count is added only when the chapter list exists.
            bookDetailsFromServer.chapterList?.let {
                jsonObject.put("chapter_count", it.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
        return jsonObject
    }

}
