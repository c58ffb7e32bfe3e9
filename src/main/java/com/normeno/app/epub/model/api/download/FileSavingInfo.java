/*
 * Carries what FileSavingTask needs to write one file: a location string, a name and the
 * downloaded bytes. The array reference is stored as given.
 */
package com.normeno.app.epub.model.api.download;

public class FileSavingInfo {

    private String fileName;
    private String savingLocation;
    /**
     * Holds the array it was given, so any change the caller makes to that array shows up when the
     * file is written.
     */
    private byte[] fileBytes;

    public FileSavingInfo(String fileName, String savingLocation, byte[] fileBytes) {
        this.fileName = fileName;
        this.savingLocation = savingLocation;
        this.fileBytes = fileBytes;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavingLocation() {
        return savingLocation;
    }

    /**
     * Leaves out the byte array, so logging stays short whatever the file size.
     */
    @Override
    public String toString() {
        return "FileSavingInfo{" +
                "fileName='" + fileName + '\'' +
                ", savingLocation='" + savingLocation + '\'' +
                '}';
    }
}
