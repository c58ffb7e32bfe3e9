/*
 * Top-level wrapper for a bookstore response, whose "payload" key maps to the list of book groups.
 */
package com.normeno.app.epub.model.api.bookstore;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookStoreApiContent {

	/**
	 * Stays null when the response has no payload key.
	 */
	@SerializedName("payload")
	private List<BookGroupWithBookListFromApi> payload;

	public List<BookGroupWithBookListFromApi> getPayload() {
		return payload;
	}

	public void setPayload(List<BookGroupWithBookListFromApi> payload) {
		this.payload = payload;
	}
}
