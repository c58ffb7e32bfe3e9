/*
 * Follows one EPUB through the reader path. EpubInfo reads its metadata, and EPub3 opens it for
 * its package, spine and table of contents. The table-of-contents activity lists its NCX entries
 * and returns the clicked chapter's href. An EpubServer on a free local port then serves chapters
 * through a filter that injects a style element into each XHTML head. The book is written fresh by
 * TestEpub, so expected values such as the base path and hrefs come from that file.
 */
package reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalralia.importer.EpubInfo;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.readium.sdk.android.Container;
import org.readium.sdk.android.EPub3;
import org.readium.sdk.android.Package;
import org.readium.sdk.android.launcher.ContainerHolder;
import org.readium.sdk.android.launcher.TableOfContentsActivity;
import org.readium.sdk.android.launcher.util.EpubServer;
import org.readium.sdk.android.launcher.util.HTMLUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubReadingTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** J19: an EPUB is read for its metadata, opened for its spine, and its chapters are served to the reader page. */
    @Test
    public void openBookGivesSpineAndServesChapters() throws Exception {
        File epub = TestEpub.write(tmp.getRoot(), "book.epub", "Test Title", "Test Author");

        EpubInfo info = new EpubInfo(epub.getAbsolutePath());
        assertEquals("Test Title", info.title);
        assertEquals("Test Author", info.author);

        Container container = EPub3.openBook(epub.getAbsolutePath());
        Package pckg = container.getDefaultPackage();
        // The base path is the folder of the OPF named in container.xml, with a trailing slash;
        // spine hrefs are relative to it.
        assertEquals("OEBPS/", pckg.getBasePath());
        assertEquals(2, pckg.getSpineItems().size());
        assertEquals("Text/ch2.xhtml", pckg.getSpineItems().get(1).getHref());
        assertEquals("Two", pckg.getTableOfContents().getChildren().get(1).getTitle());

        // the table of contents screen lists the NCX entries and answers the chosen chapter's href
        ContainerHolder.getInstance().put(7L, container);
        TableOfContentsActivity toc = Robolectric.buildActivity(TableOfContentsActivity.class,
                new Intent().putExtra("containerId", 7L)).setup().get();
        // The list is taken as the first child of the content view, so this relies on the
        // activity's root view being the ListView.
        ListView entries = (ListView) ((ViewGroup) toc.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, entries.getAdapter().getCount());
        // Position 1 is the second NCX entry; its href comes back in the result intent's href
        // extra.
        entries.performItemClick(null, 1, 1);
        assertEquals("Text/ch2.xhtml", shadowOf(toc).getResultIntent().getStringExtra("href"));

        int port;
        // Binding port 0 and closing the socket gives a port that was free a moment ago, which the
        // server then binds.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // XHTML resources are returned with a style element placed at the start of head; for any
        // other mime type the filter returns null.
        EpubServer server = new EpubServer(EpubServer.HTTP_HOST, port, pckg, true,
                (resource, mimeType, path, item) -> "application/xhtml+xml".equals(mimeType)
                        ? HTMLUtil.htmlByInjectingIntoHead(new String(resource, StandardCharsets.UTF_8), "<style id=\"readerstyle\"></style>").getBytes(StandardCharsets.UTF_8)
                        : null);
        server.startServer();
        try {
            // The request path is resolved against the package base path, so /Text/ch1.xhtml
            // serves OEBPS/Text/ch1.xhtml.
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/Text/ch1.xhtml").openConnection();
            assertEquals(200, conn.getResponseCode());
            String body;
            try (InputStream in = conn.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Passing body as the message shows the served page if the injected style is not where
            // expected.
            assertTrue(body, body.contains("<head><style id=\"readerstyle\"></style><title>1</title>"));
            assertTrue(body.contains("First chapter"));
            HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/Text/none.xhtml").openConnection();
            // A path that is not in the package gives 404.
            assertEquals(404, missing.getResponseCode());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server holding the port.
            server.stop();
        }
    }
}
