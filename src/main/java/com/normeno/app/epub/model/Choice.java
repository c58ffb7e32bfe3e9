package com.normeno.app.epub.model;

/**
 * One entry of the "choices" list of a user profile as returned by the server; no field of it is
 * read by the app.
 */
public class Choice {
}
