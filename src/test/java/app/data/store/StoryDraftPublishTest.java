/*
 * Runs the short-story writing calls through the app's Retrofit interface against a local
 * BackendServer loaded from the seed file. Each test gets a new server on a free port and stops it
 * afterwards, so stories made here do not carry over. The test follows the editor's order: create
 * the story with a cover, try to publish, save a chapter, list the stories, then publish.
 */
package app.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.normeno.account.utilities.FileProgressRequestBody;
import com.normeno.app.epub.model.api.ApiBookPublishRequestModel;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.ApiModelForStoryBookContentItem;
import com.normeno.app.epub.model.api.ApiStorybookListModel;
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;
import com.normeno.app.epub.model.api.StoryPostApiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.EpubApiService;
import backend.BackendServer;
import okhttp3.MultipartBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * J22 writer flow on the short-story endpoints the editor screens call, against the backend
 * replacement: a story with a cover is started, a chapter draft is saved, and the book can be
 * sent for publishing only once it has a chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryDraftPublishTest {

    private BackendServer server;
    private EpubApiService api;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; port() reports it for the base URL.
        server = BackendServer.start(0, "stubs/backend/seed.json");
        // Converters are tried in the order added. The scalars converter handles String and
        // primitive types. Gson accepts any type, so it has to come after scalars, or it would
        // take those types too.
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.port() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EpubApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void draftIsSavedAndPublishedOnlyWithAChapter() throws Exception {
        // The cover part is built as BookCoverUploadCallback builds it.
        File cover = File.createTempFile("cover", ".jpg");
        // Three bytes, so the upload has a non-empty body.
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        FileProgressRequestBody image = new FileProgressRequestBody(cover, (done, total) -> { }, 0);
        // Building a one-part multipart body and taking its only part gives a Part with the
        // form-data name "cover_upload" and the temp file's name.
        MultipartBody.Part coverPart = new MultipartBody.Builder()
                .addFormDataPart("cover_upload", cover.getName(), image).build().parts().get(0);
        Map<String, String> info = new HashMap<>();
        info.put("title", "Rain song");
        info.put("type", "4");
        StoryPostApiModel story = api.startAShortStoryBook(info, coverPart).execute().body();
        assertEquals("Rain song", story.getTitle());
        assertNotNull(story.getCover());

        // Publishing a book with no chapters must be rejected with a non-2xx status; the body is
        // not read.
        Response<ApiBookPublishRequestModel> early = api.requestABookForPublish(story.getId()).execute();
        assertFalse(early.isSuccessful());

        ApiModelForStoryBookContentItem chapter = api.saveAChapter(story.getId(), "One", "[]", 1, 1, 0).execute().body();
        List<ApiGetModelForStoryBookItem> chapters = api.getAllChapterOfABook(story.getId()).execute().body();
        assertEquals(1, chapters.size());
        // The listed chapter must be the draft just saved, matched by draft id.
        assertEquals(chapter.getDraftId(), chapters.get(0).getDraftId());

        ApiStorybookListModel mine = api.getAllShortStoryOfAUser(1).execute().body();
        // The user's list holds only this story, and its publish status is still null before any
        // request.
        assertEquals(1, mine.getCount());
        assertNull(mine.getBookList().get(0).getPublishStatus());

        ApiBookPublishRequestModel request = api.requestABookForPublish(story.getId()).execute().body();
        // The request returns the book id as a string, so the numeric id is converted before
        // comparing.
        assertEquals(String.valueOf(story.getId()), request.getBookId());
        EachStoryBookModelFromApi published = api.getAllShortStoryOfAUser(1).execute().body().getBookList().get(0);
        // After the request the status reads 0, taken from a fresh list call.
        assertEquals(Integer.valueOf(0), published.getPublishStatus());
    }
}
