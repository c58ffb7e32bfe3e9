/*
 * Reads an EPUB archive's metadata into public fields when the object is constructed. parse opens
 * the ZIP and asks getOpfPath for the package document's location; getOpfPath also sets secure and
 * remote from container.xml. parse then streams that document once, filling title, author, cover
 * and font paths, identifiers and the book type as tags arrive. getCoverPath chooses between the
 * two cover candidates found, and getCoverImageData reads that entry on first use and caches the
 * bytes in coverData. Parsing failures are only logged, so any fields already set are kept.
 */
package com.dalralia.importer;

import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.common.AppConstants;

import logging.Logger;

public class EpubInfo {
    public String epubPath;
    /**
     * Starts as the normal book type; parse can switch it to the comic or manga type from meta
     * tags.
     */
    public String mediaType = AppConstants.normalBookType;
    public String title;
    public String coverPath;
    /**
     * Set from an image item whose href, rather than its id, contains "cover" in any letter case;
     * used only when coverPath is null.
     */
    public String fallbackCoverPath;
    /**
     * Cache for getCoverImageData; null until the first load.
     */
    public byte[] coverData;
    public String description;
    public String revision;
    public String author;
    public String publisher;
    public String subject;
    public String date;
    public String uuid;
    public String bookId;

    /**
     * Revision attribute of the most recent identifier start tag, or null. While it is non-empty,
     * text events write bookId and the date end tag is not stored; that end tag then resets it to
     * null.
     */
    public String parsedRevision;


    public String fontPath;
    public String language;
    /**
     * Set at an identifier start tag whose opf:scheme is ISBN and cleared by the next text event,
     * which copies that text into uuid.
     */
    public boolean isbn;

    public boolean secure;
    public boolean remote;

    public boolean preview;

    /**
     * Local names of the end tags whose preceding text parse stores; any other tag name makes
     * valueOf throw and is skipped.
     */
    enum Attrs {
        title, creator, publisher, language, description, subject, identifier, date
    }

    /**
     * Parsing runs here, so a new instance is already populated; an XmlPullParserException is only
     * logged.
     */
    public EpubInfo(String epubPath) {
        this.epubPath = epubPath;
        try {
            parse();
        } catch (XmlPullParserException e) {
            Logger.e(e, "Import Task : XMLParser Exception in epub info parsing");
        }
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * Scans container.xml for the package document path. secure and remote become true only when
     * the container element's attribute is exactly "true"; a missing, empty or other value sets
     * false. The first rootfile whose full-path ends in ".opf" is returned at once, so later
     * rootfiles are not read; if there is none, "OEBPS/content.opf" is assumed.
     */
    public final String getOpfPath(InputStream containerStream)
            throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(containerStream, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for non-tag events, so it is only dereferenced inside the START_TAG
            // branch.
            String name = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if (name.equals("container")) {
                    String scr = parser.getAttributeValue(null, "secure");
                    if (!TextUtils.isEmpty(scr)) {
                        if (scr.equals("true")) {
                            secure = true;
                        } else {
                            secure = false;
                        }
                    } else {
                        secure = false;
                    }

                    String scr1 = parser.getAttributeValue(null, "remote");
                    if (!TextUtils.isEmpty(scr1)) {
                        if (scr1.equals("true")) {
                            remote = true;
                        } else {
                            remote = false;
                        }
                    } else {
                        remote = false;
                    }


                }
                if (name.equals("rootfile")) {
                    String opfPath = parser.getAttributeValue(null, "full-path");
                    if (opfPath.endsWith(".opf"))
                        return parser.getAttributeValue(null, "full-path");
                }
            }
            eventType = parser.next();
        }
        return "OEBPS/content.opf";
    }

    /**
     * Loads the cover bytes on the first call and returns the cached array afterwards; the entry
     * path comes from getCoverPath, so this depends on parse having found a cover.
     */
    public byte[] getCoverImageData() throws IOException {
        if (coverData == null) {
            ZipArchive zipArchive = new ZipArchive(epubPath);
            String pathInEpubArchive = "/somename/" + getCoverPath();
            InputStream imageStream = zipArchive.getInputStream(epubPath, pathInEpubArchive);
            byte[] coverImageData = IoUtils.toByteArray(imageStream);
            if (coverImageData == null)
                throw new IOException("Could not lazy-load data.");
            coverData = coverImageData;
            imageStream.close();
        }
        return coverData;
    }

    /**
     * Prefers the id-matched coverPath and falls back to the href-matched candidate; returns null
     * when neither was found.
     */
    public String getCoverPath() {
        if (coverPath != null && coverPath.equals(fallbackCoverPath))
            return coverPath;

        return coverPath == null ? fallbackCoverPath : coverPath;
    }

    /**
     * Opens the archive, resolves the package document through container.xml and walks its events
     * once. Start tags collect cover, font, identifier and meta data, text events keep the latest
     * text in value, and end tags copy that text into the matching field. Any exception is caught
     * below and logged, so callers see partly filled fields rather than an error.
     */
    public void parse() throws XmlPullParserException {

        File destDir = new File(epubPath);

        try {

            ZipFile zipFile = new ZipFile(destDir);
            ZipEntry container = zipFile.getEntry("META-INF/container.xml");
            String opfFilePath = getOpfPath(zipFile.getInputStream(container));

            System.out.println(opfFilePath);

            // Strips the file name to get the folder that item hrefs are relative to:
            // "OEBPS/content.opf" gives "OEBPS/", and "content.opf" gives "".
            String basePath = opfFilePath.replaceFirst("[^/]*(.opf)", "");
            ZipEntry opf = zipFile.getEntry(opfFilePath);
            InputStream opfStream = zipFile.getInputStream(opf);

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setValidating(false);
            factory.setFeature(Xml.FEATURE_RELAXED, true);
            // With namespace awareness, getName returns local names, so "dc:title" arrives as
            // "title" and matches Attrs.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(opfStream, "UTF-8");
            int eventType;
            eventType = parser.getEventType();
            isbn = false;

            // Holds the text of the latest TEXT event; end tags read it, so a field receives the
            // text that came just before its closing tag.
            String value = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {

                    // Checked until both candidates are set, so while either is missing a later
                    // item can still replace an earlier match.
                    if (coverPath == null || fallbackCoverPath == null) {
                        if (name.equals("item")) {
                            String mediaType = parser.getAttributeValue(null, "media-type");
                            // Only PNG, JPEG and GIF items count as cover candidates; the id and
                            // href tests below are independent, so one item can fill both paths.
                            if (mediaType.matches("image/png|image/jpeg|image/gif")) {
                                String id = parser.getAttributeValue(null, "id");
                                String href = parser.getAttributeValue(null, "href");
                                if (id.matches(".*[C|c][O|o][V|v][E|e][R|r].*"))
                                    coverPath = basePath + href;



                                if (href.matches(".*[C|c][O|o][V|v][E|e][R|r].*")) {
                                    fallbackCoverPath = basePath + href;
                                }


                            }
                        }
                    }


                    if (name.equals("identifier")) {




                        try {
                            // scheme is read in the OPF namespace, so a scheme attribute without
                            // that namespace is not seen here.
                            if (parser.getAttributeValue("http://www.idpf.org/2007/opf", "scheme") != null && parser.getAttributeValue("http://www.idpf.org/2007/opf", "scheme").equalsIgnoreCase("ISBN")) {
                                isbn = true;
                            }
                        } catch (Exception e) {
                            Logger.e(e, "Import Task : ISBN parsing error");
                        }

                        try {
                            // Reassigned at every identifier start tag, so an identifier without a
                            // revision attribute clears an earlier value.
                            parsedRevision = parser.getAttributeValue(null, "revision");
                            if (!TextUtils.isEmpty(parsedRevision)) {
                                revision = parsedRevision;
                                AppConstants.searchQuery = "AppLog: ";
                                AppConstants.searchQuery += " , parsed book revision: " + revision;
                                Logger.i(AppConstants.searchQuery);

                            }
                        } catch (Exception e) {
                            Logger.e(e,"book revision parsing error");
                        }
                    }


                    // Only the first TrueType font item is kept.
                    if (fontPath == null) {
                        if (name.equals("item")) {
                            String mediaType = parser.getAttributeValue(null, "media-type");
                            if (mediaType.matches("application/x-font-ttf")) {
                                fontPath = basePath + parser.getAttributeValue(null, "href");
                                Logger.d("MMM : " + fontPath);
                            }
                        }
                    }

                    if (name.equals("meta")) {
                        String attrName = parser.getAttributeValue(null, "name");

                        if (TextUtils.isEmpty(attrName)) {
                            AppConstants.searchQuery = "TextUtils.isEmpty(name)";
                            AppConstants.searchQuery += ", 'name' tag not found inside epub";
                            Logger.w(AppConstants.searchQuery);

                        } else {
                            // Resolves the book type. media-type "comic" gives comic unless manga
                            // is already set, and media-sub-type "manga" always gives manga, so
                            // manga wins in either order. For example, sub-type manga followed by
                            // media-type comic leaves manga, and comic followed by manga also ends
                            // as manga.
                            if (attrName.equals("media-type")) {
                                String attrContent = parser.getAttributeValue(null, "content");
                                if (attrContent.equalsIgnoreCase("comic")) {
                                    if (!mediaType.equals(AppConstants.mangaBookType)) { // because inside one loop we can find from last manga book type then comic book type. So we have to check
                                        mediaType = AppConstants.comicBookType;
                                        Logger.d("media type comic book found in meta data");
                                    }

                                }
                            } else if (attrName.equals("media-sub-type")) {
                                String attrContent = parser.getAttributeValue(null, "content");
                                if (attrContent.equalsIgnoreCase("manga")) {
                                    mediaType = AppConstants.mangaBookType;
                                    Logger.d("media type comic book found in meta data");
                                }

                            }

                        }


                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // Whitespace between tags also arrives as text, so value holds the most recent
                    // text of any kind.
                    value = parser.getText();
                    if (isbn == true) {
                        uuid = parser.getText();
                        isbn = false;
                    }
                    // Each text event while a revision is pending overwrites bookId, so bookId
                    // ends with the last text read before the date end tag resets parsedRevision.
                    if (!TextUtils.isEmpty(parsedRevision)) {
                        bookId = value;
                        AppConstants.searchQuery = "AppLog: ";
                        AppConstants.searchQuery += " , parsed book id: " + bookId;
                        Logger.i(AppConstants.searchQuery);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    try {
                        // Names outside Attrs make valueOf throw IllegalArgumentException, which
                        // is caught below; this is how unrelated end tags are skipped.
                        switch (Attrs.valueOf(name)) {
                            case creator:
                                author = value;
                                break;
                            case description:
                                description = value;
                                break;
                            case language:
                                language = value;
                                break;
                            case publisher:
                                publisher = value;
                                break;
                            case subject:
                                // Only the first subject is kept; the other fields take the last
                                // occurrence.
                                if (subject == null)
                                    subject = value;
                                break;
                            case title:
                                title = value;
                                break;
                            case date:
                                if (!TextUtils.isEmpty(parsedRevision)) {
                                    //we won't keep date field for revision
                                    AppConstants.searchQuery = "AppLog: ";
                                    AppConstants.searchQuery += " !TextUtils.isEmpty(parsedRevisionNumber)";
                                    Logger.d(AppConstants.searchQuery);
                                } else {
                                    date = value;
                                }
                                // Cleared on every date end tag, which ends the revision state
                                // started at the identifier.
                                parsedRevision = null;

                                break;
                            case identifier:
                                // Runs for every identifier end tag, so uuid ends with the text of
                                // the last identifier in the document.
                                uuid = value;
                                break;
                        }
                    } catch (Exception ignored) {
                        // not in enum
                    }
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, "Import Task : Exception in epub info parsing");
        }
    }

    @Override
    public String toString() {
        // Lists the main metadata for logging, with the two cover candidates shown side by side.
        return "EpubInfo [title=" + title + ", author=" + author + ", publisher="
                + publisher + ", description=" + description + ", subject=" + subject
                + ", uuid=" + uuid + ", language=" + language + ", coverpath=" + coverPath + ", " + fallbackCoverPath + ", booktype=" + mediaType + "]";
    }

}
