// Stand-in for the Drive v3 REST client (com.google.apis:google-api-services-drive). No Drive
// server is reached: files are kept in a local folder (system property boitoi.drive.dir, default
// <tmpdir>/boitoi-drive), each as <id>.bin with its metadata in <id>.properties, so an upload can
// be listed and downloaded again, also by a later run. Queries understand the forms the app sends:
// "mimeType='x'" optionally followed by "and 'folderId' in parents".
package com.google.api.services.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive {
    private static final Object LOCK = new Object();

    private Drive() {
    }

    public Files files() {
        return new Files();
    }

    static java.io.File folder() throws IOException {
        java.io.File dir = new java.io.File(System.getProperty("boitoi.drive.dir",
                new java.io.File(System.getProperty("java.io.tmpdir"), "boitoi-drive").getPath()));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    static File readMetadata(java.io.File propertiesFile) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(propertiesFile)) {
            properties.load(in);
        }
        String parents = properties.getProperty("parents", "");
        return new File()
                .setId(properties.getProperty("id"))
                .setName(properties.getProperty("name"))
                .setMimeType(properties.getProperty("mimeType"))
                .setParents(parents.isEmpty() ? null : Arrays.asList(parents.split(",")))
                .setSize(Long.parseLong(properties.getProperty("size", "0")))
                .setCreatedTime(new DateTime(Long.parseLong(properties.getProperty("createdTime", "0"))))
                .setModifiedTime(new DateTime(Long.parseLong(properties.getProperty("modifiedTime", "0"))));
    }

    public static final class Builder {
        /**
         * The transport, JSON factory and credential are ignored here, so no request is ever sent
         * or authorised, unlike the real client.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive();
        }
    }

    public class Files {
        public List list() {
            return new List();
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public Delete delete(String fileId) {
            return new Delete(fileId);
        }

        public Create create(File content) {
            return new Create(content, null);
        }

        public Create create(File content, AbstractInputStreamContent mediaContent) {
            return new Create(content, mediaContent);
        }

        public class List {
            private String q;

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            /**
             * Spaces are ignored, and every stored file is searched.
             */
            public List setSpaces(String spaces) {
                return this;
            }

            /**
             * This is ignored here: each File returned carries all of its stored metadata, whereas
             * the real API returns only the fields asked for.
             */
            public List setFields(String fields) {
                return this;
            }

            /**
             * Only the first mimeType clause and the first parents clause are read, so other terms
             * such as 'or', 'not' or trashed are dropped. The real API applies the whole query and
             * pages its results, while this returns every match at once, sorted by creation time.
             */
            public FileList execute() throws IOException {
                Matcher mime = Pattern.compile("mimeType='([^']*)'").matcher(q == null ? "" : q);
                Matcher parent = Pattern.compile("'([^']*)' in parents").matcher(q == null ? "" : q);
                String mimeType = mime.find() ? mime.group(1) : null;
                String parentId = parent.find() ? parent.group(1) : null;
                java.util.List<File> found = new ArrayList<>();
                synchronized (LOCK) {
                    java.io.File[] stored = folder().listFiles((dir, name) -> name.endsWith(".properties"));
                    for (java.io.File propertiesFile : stored == null ? new java.io.File[0] : stored) {
                        File file = readMetadata(propertiesFile);
                        if (mimeType != null && !mimeType.equals(file.getMimeType())) continue;
                        if (parentId != null && (file.getParents() == null || !file.getParents().contains(parentId))) continue;
                        found.add(file);
                    }
                }
                found.sort(Comparator.comparingLong(file -> file.getCreatedTime().getValue()));
                return new FileList(found);
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            /**
             * An unknown id gives a plain IOException here, where the real client throws an HTTP
             * 404 response exception.
             */
            public void executeMediaAndDownloadTo(OutputStream outputStream) throws IOException {
                byte[] bytes;
                synchronized (LOCK) {
                    java.io.File content = new java.io.File(folder(), fileId + ".bin");
                    if (!content.isFile()) {
                        throw new IOException("File not found: " + fileId);
                    }
                    bytes = java.nio.file.Files.readAllBytes(content.toPath());
                }
                outputStream.write(bytes);
            }
        }

        public class Delete {
            private final String fileId;

            Delete(String fileId) {
                this.fileId = fileId;
            }

            /**
             * As in Get, an unknown id gives a plain IOException here rather than an HTTP 404
             * error.
             */
            public Void execute() throws IOException {
                synchronized (LOCK) {
                    java.io.File metadata = new java.io.File(folder(), fileId + ".properties");
                    if (!metadata.delete()) {
                        throw new IOException("File not found: " + fileId);
                    }
                    new java.io.File(folder(), fileId + ".bin").delete();
                }
                return null;
            }
        }

        public class Create {
            private final File content;
            private final AbstractInputStreamContent mediaContent;

            Create(File content, AbstractInputStreamContent mediaContent) {
                this.content = content;
                this.mediaContent = mediaContent;
            }

            public Create setFields(String fields) {
                return this;
            }

            /**
             * Only the new id is set on the returned File, whatever setFields named, whereas the
             * real call returns the requested fields of the stored file.
             */
            public File execute() throws IOException {
                String id = "drive-file-" + UUID.randomUUID();
                String mimeType = content.getMimeType() != null ? content.getMimeType()
                        : mediaContent != null && mediaContent.getType() != null ? mediaContent.getType()
                        : "application/octet-stream";
                long now = System.currentTimeMillis();
                synchronized (LOCK) {
                    java.io.File data = new java.io.File(folder(), id + ".bin");
                    long size = 0;
                    try (OutputStream out = new FileOutputStream(data)) {
                        if (mediaContent != null) {
                            try (InputStream in = mediaContent.getInputStream()) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                    size += read;
                                }
                            }
                        }
                    }
                    Properties properties = new Properties();
                    properties.setProperty("id", id);
                    properties.setProperty("name", content.getName() == null ? "" : content.getName());
                    properties.setProperty("mimeType", mimeType);
                    properties.setProperty("parents", content.getParents() == null ? "" : String.join(",", content.getParents()));
                    properties.setProperty("size", String.valueOf(size));
                    properties.setProperty("createdTime", String.valueOf(now));
                    properties.setProperty("modifiedTime", String.valueOf(now));
                    try (OutputStream out = new FileOutputStream(new java.io.File(folder(), id + ".properties"))) {
                        properties.store(out, null);
                    }
                }
                return new File().setId(id);
            }
        }
    }
}
