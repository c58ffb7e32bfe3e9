/*
 * Keeps a single shared record of device identifiers and persists it as a JSON string under one
 * fixed preference key. Call populateAndSaveInLocalStorage once to fill the fields and write the
 * JSON. After that, each getInstance(context) call rereads the preference and copies the stored
 * values into the singleton. getJsonString and parseFromJsonString must use the same key names, or
 * a field is lost in the round trip.
 */
package com.normeno.app.epub.security;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import app.dialog.PreferenceHelper;

import java.util.Properties;

import com.google.gson.JsonObject;

import app.common.AppConstants;

import logging.Logger;

@Keep
public final class DeviceData {
    private final String TAG = DeviceData.class.getName();

    private String softwareSerial;
    private String hardwareSerial;
    private String screenSize;
    private String ramInfo;
    private String model;
    private String product;
    private String imei;
    private String os;

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DeviceData INSTANCE;

    private DeviceData() {

    }

    public static DeviceData getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DeviceData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceData();
                }
            }
        }

        // Runs on every call, not just the first, so the fields always mirror the stored JSON
        // whenever it exists.
        INSTANCE = INSTANCE.parseFromJsonString(context);

        return INSTANCE;
    }

    /**
     * Returns the singleton without touching preferences, so parsing can reach it without
     * recursing into the context variant.
     */
    private static DeviceData getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceData();
                }
            }
        }

        return INSTANCE;
    }

    private DeviceData parseFromJsonString(Context context) {

        String deviceDataJsonString = PreferenceHelper.readString(context,
                "KEY_NAME_FOR_DEVICE_DATA_JSON_STRING_VALUE", null);

        // A missing or empty value leaves the object unchanged, so its fields are still null on
        // first run. The miss is also recorded in AppConstants.searchQuery and the log.
        if (TextUtils.isEmpty(deviceDataJsonString)) {
            AppConstants.searchQuery = "AppLog: device data not found in preference";
            Logger.w("AppLog: device data not found in preference");
            return this;
        }

        Gson gson = new Gson();
        // Gson fills a Properties map from the flat JSON object, and getProperty then returns null
        // for any key that is absent.
        Properties deviceDataProperties = gson.fromJson(deviceDataJsonString, Properties.class);

        // Writes into the singleton rather than this; the two are the same object when called from
        // getInstance(context).
        INSTANCE = getInstance();
        INSTANCE.softwareSerial = deviceDataProperties.getProperty("software_serial");
        INSTANCE.hardwareSerial = deviceDataProperties.getProperty("hardware_serial");
        INSTANCE.screenSize = deviceDataProperties.getProperty("screen_size");
        INSTANCE.ramInfo = deviceDataProperties.getProperty("ram");
        INSTANCE.model = deviceDataProperties.getProperty("model");
        INSTANCE.product = deviceDataProperties.getProperty("product");
        INSTANCE.imei = deviceDataProperties.getProperty("imei");
        INSTANCE.os = deviceDataProperties.getProperty("os");

        return INSTANCE;
    }

    /**
     * only called from populateAndSaveInLocalStorage method,
     * after each of the attributes in devicedata object is populated
     */
    private void saveAsJsonStringInPreference(Context context) {
        String deviceDataJsonString = getJsonString();

        PreferenceHelper.writeString(context, "KEY_NAME_FOR_DEVICE_DATA_JSON_STRING_VALUE",
                deviceDataJsonString);
    }

    /**
     * Uses the same keys parseFromJsonString reads, so a saved object parses back field for field.
     */
    public String getJsonString() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("software_serial", softwareSerial);
        jsonObject.addProperty("hardware_serial", hardwareSerial);
        jsonObject.addProperty("screen_size", screenSize);
        jsonObject.addProperty("ram", ramInfo);
        jsonObject.addProperty("model", model);
        jsonObject.addProperty("product", product);
        jsonObject.addProperty("imei", imei);
        jsonObject.addProperty("os", os);

        new JsonObject();

        Gson gson = new Gson();

        // Under Gson's default settings, properties whose value is null are dropped. For example,
        // a null imei is left out here and reads back as null after parsing.
        return gson.toJson(jsonObject);

    }

    /**
     * Overwrites every field from the arguments before saving, so the next getInstance(context)
     * reads these exact values back.
     */
    public void populateAndSaveInLocalStorage(Context context, String softwareSerial,
                                     String hardwareSerial, String screenSize, String ramInfo,
                                     String model, String product, String imei, String os ) {

        this.softwareSerial = softwareSerial;
        this.hardwareSerial = hardwareSerial;
        this.screenSize = screenSize;
        this.ramInfo = ramInfo;
        this.model = model;
        this.product = product;
        this.imei = imei;
        this.os = os;

        // Must come after the assignments, because the saved JSON is built from the current
        // fields.
        saveAsJsonStringInPreference(context);
    }

    @Override
    public String toString() {
        // Reads the singleton's fields rather than this, which is the same object because the
        // private constructor is only called to create INSTANCE.
        String deviceDataString =
                "Software serial : " + INSTANCE.softwareSerial + " " +
                "Hardware serial : " + INSTANCE.hardwareSerial + " " +
                "Screen size : " + INSTANCE.screenSize + " " +
                "Ram info : " + INSTANCE.ramInfo + " " +
                "Model : " + INSTANCE.model + " " +
                "Product : " + INSTANCE.product + " " +
                "IMEI : " + INSTANCE.imei + " " +
                " OS : " + INSTANCE.os;

        return deviceDataString;
    }
}
