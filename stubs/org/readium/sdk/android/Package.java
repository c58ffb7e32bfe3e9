// Stand-in for the Readium SDK's Package (JNI, not served): the OPF manifest and spine of an EPUB zip;
// its items are secure when container.xml marks the container secure="true".
package org.readium.sdk.android;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.readium.sdk.android.components.navigation.NavigationElement;
import org.readium.sdk.android.components.navigation.NavigationPoint;
import org.readium.sdk.android.components.navigation.NavigationTable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Package {

    private final ZipFile zipFile;
    private final String basePath;
    private final Map<String, ManifestItem> manifestById = new HashMap<>();
    private final Map<String, ManifestItem> manifestByHref = new HashMap<>();
    private final List<SpineItem> spineItems = new ArrayList<>();
    private final String tocId;
    private String rootUrl;
    private String rootUrlMO;

    Package(ZipFile zipFile, String opfPath, Document opf, boolean secure) {
        this.zipFile = zipFile;
        int slash = opfPath.lastIndexOf('/');
        this.basePath = slash >= 0 ? opfPath.substring(0, slash + 1) : "/";

        NodeList items = opf.getElementsByTagNameNS("*", "item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String href = item.getAttribute("href");
            ManifestItem manifestItem = new ManifestItem(href, item.getAttribute("media-type"), secure);
            manifestById.put(item.getAttribute("id"), manifestItem);
            manifestByHref.put(href, manifestItem);
        }
        NodeList spines = opf.getElementsByTagNameNS("*", "spine");
        tocId = spines.getLength() > 0 ? ((Element) spines.item(0)).getAttribute("toc") : "";
        NodeList itemRefs = opf.getElementsByTagNameNS("*", "itemref");
        for (int i = 0; i < itemRefs.getLength(); i++) {
            String idRef = ((Element) itemRefs.item(i)).getAttribute("idref");
            ManifestItem manifestItem = manifestById.get(idRef);
            if (manifestItem != null) {
                spineItems.add(new SpineItem(idRef, manifestItem.getHref()));
            }
        }
    }

    private String entryName(String relativePath) {
        return "/".equals(basePath) ? relativePath : basePath + relativePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public List<SpineItem> getSpineItems() {
        return spineItems;
    }

    public ManifestItem getManifestItem(String relativePath) {
        return manifestByHref.get(relativePath);
    }

    public ResourceInputStream getResourceAtRelativePath(String relativePath) {
        ZipEntry entry = zipFile.getEntry(entryName(relativePath));
        if (entry == null) {
            return null;
        }
        try {
            return new ResourceInputStream(zipFile.getInputStream(entry));
        } catch (IOException e) {
            return null;
        }
    }

    public void setRootUrls(String rootUrl, String rootUrlMO) {
        this.rootUrl = rootUrl;
        this.rootUrlMO = rootUrlMO;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * The NCX navMap as a tree; null when the book has no NCX.
     */
    public NavigationTable getTableOfContents() {
        // Only an NCX named by the spine's toc attribute is read here, while Readium also takes
        // the table of contents from an EPUB 3 navigation document.
        ManifestItem ncx = manifestById.get(tocId);
        if (ncx == null) {
            return null;
        }
        try {
            Document doc = Container.parse(zipFile, entryName(ncx.getHref()));
            NavigationTable table = new NavigationTable("toc", "", ncx.getHref());
            NodeList maps = doc.getElementsByTagNameNS("*", "navMap");
            if (maps.getLength() > 0) {
                addNavPoints((Element) maps.item(0), table);
            }
            return table;
        } catch (IOException e) {
            return null;
        }
    }

    private static void addNavPoints(Element parent, NavigationElement target) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "navPoint".equals(n.getLocalName())) {
                Element navPoint = (Element) n;
                NodeList texts = navPoint.getElementsByTagNameNS("*", "text");
                NodeList contents = navPoint.getElementsByTagNameNS("*", "content");
                NavigationPoint point = new NavigationPoint(
                        texts.getLength() > 0 ? texts.item(0).getTextContent().trim() : "",
                        contents.getLength() > 0 ? ((Element) contents.item(0)).getAttribute("src") : "");
                target.getChildren().add(point);
                addNavPoints(navPoint, point);
            }
        }
    }

    /**
     * This getter and the three below always give null in this stub, while Readium builds these
     * lists from the book's navigation document when it has them.
     */
    public NavigationTable getListOfFigures() {
        return null;
    }

    public NavigationTable getListOfIllustrations() {
        return null;
    }

    public NavigationTable getListOfTables() {
        return null;
    }

    public NavigationTable getPageList() {
        return null;
    }
}
