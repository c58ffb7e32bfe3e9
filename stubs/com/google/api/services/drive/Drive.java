// Stand-in for the Drive v3 REST client (com.google.apis:google-api-services-drive). No Drive
// server is reached: files live in this process's memory, shared by every client built here, so
// an upload can be listed and downloaded again. Queries understand the forms the app sends:
// "mimeType='x'" optionally followed by "and 'folderId' in parents".
package com.google.api.services.drive;

import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Drive {
    private static final Map<String, File> METADATA = new LinkedHashMap<>();
    private static final Map<String, byte[]> CONTENT = new LinkedHashMap<>();
    private static int nextId = 1;

    private final String applicationName;

    private Drive(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public Files files() {
        return new Files();
    }

    public static final class Builder {
        private String applicationName;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        }

        public Builder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Drive build() {
            return new Drive(applicationName);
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

            public List setSpaces(String spaces) {
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            public FileList execute() {
                Matcher mime = Pattern.compile("mimeType='([^']*)'").matcher(q == null ? "" : q);
                Matcher parent = Pattern.compile("'([^']*)' in parents").matcher(q == null ? "" : q);
                String mimeType = mime.find() ? mime.group(1) : null;
                String parentId = parent.find() ? parent.group(1) : null;
                java.util.List<File> found = new ArrayList<>();
                synchronized (METADATA) {
                    for (File file : METADATA.values()) {
                        if (mimeType != null && !mimeType.equals(file.getMimeType())) continue;
                        if (parentId != null && (file.getParents() == null || !file.getParents().contains(parentId))) continue;
                        found.add(file);
                    }
                }
                return new FileList(found);
            }
        }

        public class Get {
            private final String fileId;

            Get(String fileId) {
                this.fileId = fileId;
            }

            public void executeMediaAndDownloadTo(OutputStream outputStream) throws IOException {
                byte[] bytes;
                synchronized (METADATA) {
                    bytes = CONTENT.get(fileId);
                }
                if (bytes == null) {
                    throw new IOException("File not found: " + fileId);
                }
                outputStream.write(bytes);
            }
        }

        public class Delete {
            private final String fileId;

            Delete(String fileId) {
                this.fileId = fileId;
            }

            public Void execute() throws IOException {
                synchronized (METADATA) {
                    if (METADATA.remove(fileId) == null) {
                        throw new IOException("File not found: " + fileId);
                    }
                    CONTENT.remove(fileId);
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

            public File execute() throws IOException {
                byte[] bytes = new byte[0];
                if (mediaContent != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = mediaContent.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    bytes = out.toByteArray();
                }
                DateTime now = new DateTime(System.currentTimeMillis());
                File stored = new File()
                        .setName(content.getName())
                        .setParents(content.getParents())
                        .setSize((long) bytes.length)
                        .setCreatedTime(now)
                        .setModifiedTime(now);
                stored.setMimeType(content.getMimeType() != null ? content.getMimeType()
                        : mediaContent != null && mediaContent.getType() != null ? mediaContent.getType()
                        : "application/octet-stream");
                synchronized (METADATA) {
                    stored.setId("drive-file-" + nextId++);
                    METADATA.put(stored.getId(), stored);
                    CONTENT.put(stored.getId(), bytes);
                }
                return new File().setId(stored.getId());
            }
        }
    }
}
