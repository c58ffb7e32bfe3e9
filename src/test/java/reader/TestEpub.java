/*
 * Writes a minimal EPUB 2 zip for the reader tests. It holds a mimetype entry, a container.xml
 * pointing at OEBPS/content.opf, and an OPF with title, author, manifest and a two-item spine. It
 * adds an NCX with two entries and two XHTML chapters. Callers' expectations, such as the OEBPS/
 * base path, the Text/ch2.xhtml href and the TOC label Two, depend on these fixed names.
 */
package reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes a small two-chapter EPUB for the reader tests. */
public final class TestEpub {

    /**
     * Title and author go into the OPF unescaped, so callers must pass text without XML special
     * characters such as < or &.
     */
    public static File write(File dir, String name, String title, String author) throws IOException {
        File file = new File(dir, name);
        // Closing the stream at the end of the try writes the zip's central directory; the file
        // can only be read as a zip after that.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // mimetype is the first entry, the place the EPUB container format gives it.
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>"
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>"
                    + "</container>");
            // The spine lists c1 then c2 and names the ncx item as its table of contents, giving
            // two spine items in that order.
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?>"
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>" + title + "</dc:title><dc:creator>" + author + "</dc:creator>"
                    + "<dc:language>bn</dc:language><dc:identifier id=\"id\">urn:uuid:1234</dc:identifier></metadata>"
                    + "<manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"Text/ch1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"Text/ch2.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "</manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine>"
                    + "</package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?>"
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>"
                    + "<navPoint id=\"n1\"><navLabel><text>One</text></navLabel><content src=\"Text/ch1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"n2\"><navLabel><text>Two</text></navLabel><content src=\"Text/ch2.xhtml\"/></navPoint>"
                    + "</navMap></ncx>");
            put(zip, "OEBPS/Text/ch1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>1</title></head><body><p>First chapter</p></body></html>");
            put(zip, "OEBPS/Text/ch2.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>2</title></head><body><p>Second chapter</p></body></html>");
        }
        return file;
    }

    /**
     * Writes one entry as UTF-8 text and closes it before the next entry is started.
     */
    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
