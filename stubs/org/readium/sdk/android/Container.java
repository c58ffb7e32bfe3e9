// Stand-in for the Readium SDK's Container (JNI, not served): reads META-INF/container.xml of an EPUB zip.
package org.readium.sdk.android;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Container {

    private final String path;
    private final ZipFile zipFile;
    private Package defaultPackage;

    Container(String path, ZipFile zipFile) throws IOException {
        this.path = path;
        this.zipFile = zipFile;
        Document doc = parse(zipFile, "META-INF/container.xml");
        NodeList rootFiles = doc.getElementsByTagNameNS("*", "rootfile");
        if (rootFiles.getLength() == 0) {
            throw new IOException("No rootfile in META-INF/container.xml");
        }
        // Only the first rootfile becomes a package in this stub, whereas the Readium container
        // loads every rootfile and offers the first one as its default.
        String opfPath = ((Element) rootFiles.item(0)).getAttribute("full-path");
        boolean secure = "true".equals(doc.getDocumentElement().getAttribute("secure"));
        defaultPackage = new Package(zipFile, opfPath, parse(zipFile, opfPath), secure);
    }

    static Document parse(ZipFile zipFile, String entryName) throws IOException {
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null) {
            throw new IOException("Missing " + entryName);
        }
        try (InputStream in = zipFile.getInputStream(entry)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public String getPath() {
        return path;
    }

    public Package getDefaultPackage() {
        return defaultPackage;
    }
}
