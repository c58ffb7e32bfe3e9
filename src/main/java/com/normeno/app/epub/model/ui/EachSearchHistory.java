/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.normeno.app.epub.model.ui;

public class EachSearchHistory {
}
