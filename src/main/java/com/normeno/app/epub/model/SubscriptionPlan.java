package com.normeno.app.epub.model;

/**
 * The "subscriptionPlan" object of a user profile as returned by the server; no field of it is
 * read by the app.
 */
public class SubscriptionPlan {
}
