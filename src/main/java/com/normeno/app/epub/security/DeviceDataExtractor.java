/*
 * Declares no fields or methods, so its instances carry no data or behaviour.
 */
package com.normeno.app.epub.security;

public class DeviceDataExtractor {
}
