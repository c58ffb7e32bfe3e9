/*
 * Describes one download by file name, source URL and saving location. In the shown code,
 * FileSavingTask uses the saving location as the full path of the file it writes.
 */
package com.normeno.app.epub.model.api.download;

public class DownloadTaskInfo {

    private int downloadId;
    private String fileName;
    private String downloadUrl;
    private String savingLocation;

    public DownloadTaskInfo(String fileName, String downloadUrl, String savingLocation) {
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        this.savingLocation = savingLocation;
    }

    /**
     * Derived from hashCode(), which this class does not override. Two infos with equal fields
     * therefore get different ids, and the same instance always returns the same id.
     */
    public int getDownloadId() {
        return this.hashCode();
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavingLocation() {
        return savingLocation;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavingLocation(String savingLocation) {
        this.savingLocation = savingLocation;
    }

    @Override
    public String toString() {
        return "DownloadTaskInfo{" +
                "downloadId=" + downloadId +
                ", fileName='" + fileName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", savingLocation='" + savingLocation + '\'' +
                '}';
    }
}
