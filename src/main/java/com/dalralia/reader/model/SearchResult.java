package com.dalralia.reader.model;

public class SearchResult {
	public String cfi;
	public String text;
	public String idref;
	public String title;

	// Position of the result in the book
	public int spineIndex;
	public int pageIndex;

	/**
	 * Assumes foundText contains searchText. Otherwise indexOf gives -1 and substring throws.
	 */
	public SearchResult(String idref, String cfi, String title, String searchText, final String foundText, int spineIndex, int pageIndex) {

		this.title = title;
		this.idref = idref;
		this.cfi = cfi;
		this.spineIndex = spineIndex;
		this.pageIndex = pageIndex;

		int indexEnd = foundText.indexOf(' ', foundText.indexOf(searchText));
		// No space after the match: the word runs to the end of the text
		if (indexEnd < 0) indexEnd = foundText.length();
		// The match is widened to the next space so the whole word is bolded. Every copy of that
		// word in foundText is wrapped, not only the first.
		String word = foundText.substring(foundText.indexOf(searchText), indexEnd);
		text = foundText.replace(word, "<b>" + word + "</b>");
	}
}
