/*
 * Holds list adapters for the reader's search results, table of contents, bookmarks, highlights
 * and fonts, plus a typeface lookup by font name. The search, navigation, bookmark and highlight
 * adapters override getCount and getItem to read a list the caller passes in and keeps, rather
 * than ArrayAdapter's own storage. The search, bookmark and highlight adapters keep their
 * looked-up views in a holder stored as the row's tag and reuse it on recycled rows. FontAdapter
 * and getTypeface share the same mapping from font name to typeface.
 */
package reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalralia.reader.model.Bookmark;
import com.dalralia.reader.model.CustomFont;
import com.dalralia.reader.model.Highlight;
import com.dalralia.reader.model.SearchResult;
import com.normeno.app.epub.ui.FontText;

import java.util.ArrayList;
import java.util.List;

import org.readium.sdk.android.components.navigation.NavigationElement;
import org.readium.sdk.android.components.navigation.NavigationPoint;

import normeno.boitoi.R;

public class ReaderViews
{

	public static class SearchResultAdapter extends ArrayAdapter<SearchResult>
	{
		public Context context;
		public ArrayList<SearchResult> results;

		
		/**
		 * Empties the caller's list in place, since results is that same list and not a copy.
		 * Callers refresh the list view themselves.
		 */
		@Override
		public void clear() {
			results.clear();
		}
		
		
		/**
		 * The list is stored by reference, so later additions by the caller show up in getCount
		 * and getItem.
		 */
		public SearchResultAdapter(Context c, ArrayList<SearchResult> srs, Typeface bookTypeface) {
			super(c, R.layout.popup_search_list_row);
			this.results = srs;
			this.context= c;
		}
		
		@Override
		public View getView(int pos, View row, ViewGroup parent) {
			SearchResultViewHolder vhold;
			if(row==null)
			{
				//create new row like normal listviews
				//in an adapter , first get a reference to a sys created layout manager
				LayoutInflater li=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				//get a layout
				row=li.inflate(R.layout.popup_search_list_row, null, false);
				//and attach the viewholder to act like a recycle bin
				vhold=new SearchResultViewHolder();
				vhold.title=(TextView)row.findViewById(R.id.sr_chap_title);
				vhold.text=(TextView)row.findViewById(R.id.sr_text);

				vhold.page_info = (TextView) row.findViewById(R.id.sr_page_info);

				row.setTag(vhold);
				
			}
			else
			{
				//get the view holder
				vhold=(SearchResultViewHolder)row.getTag();
			}
			
			// Reads the shared list directly, so a position past its end throws
			// IndexOutOfBoundsException.
			SearchResult sr=getItem(pos);
			
			if(sr!=null)
			{
				//set things into the holder
				vhold.title.setText(sr.title);
				// The snippet is parsed as HTML, so any markup in it shows as styled text and not
				// as literal tags.
				vhold.text.setText(Html.fromHtml(sr.text));
				// pageIndex counts from zero. A result with pageIndex 4 shows the book_count
				// string formatted with 5.
				vhold.page_info.setText(context.getResources().getString(R.string.book_count, sr.pageIndex+1));
			}
			
			return row;
		}
		
		/**
		 * backed by an arrayList instead of an array
		 */
		@Override
		public void add(SearchResult sr) {
			// Appending to results keeps add consistent with getCount and getItem, which ignore
			// the superclass storage.
			results.add(sr);
		}
		
		@Override
		public int getCount() {
			return results.size();
		}
		
		@Override
		public SearchResult getItem(int pos) {
			return results.get(pos);
		}
		
		
	}
	
	//use the holder design pattern so that we don't have to do findViewById that is super slow
	public static class SearchResultViewHolder
	{
		public TextView title;
		public TextView text;
		public TextView page_info;

	}
	
	
	//*******************___Navigation List Items___***************************
	
	public static class NavigationAdapter extends ArrayAdapter<NavigationElement>
	{
		/**
		 * titles is indexed in parallel with navigationElements. getCount uses only
		 * navigationElements, so titles must be at least as long.
		 */
		public List<NavigationElement> navigationElements;
		public List<String> titles;
		public boolean showPreview;
		
		public NavigationAdapter(Context c, List<NavigationElement> els, List<String> titles, Typeface bookTypeface, boolean showPreview) {
			super(c,  R.layout.contents_list_item);
			this.navigationElements=els;
			this.titles = titles;
			this.showPreview = showPreview;
		}
		
		@Override
		public View getView(int pos, View row, ViewGroup parent) {
			
			// The title is read first because every branch below depends on whether it is empty.
			String title=titles.get(pos);
			
			// Two row layouts are used, and a recycled row is reused without checking which layout
			// it came from. showPreview must therefore stay fixed while rows are recycled.
			if(showPreview) 
			{
				if(row==null)
				{
					LayoutInflater li=LayoutInflater.from(getContext());
					row=li.inflate(R.layout.contents_list_item_preview, null);
				}
				TextView tv_chapter = ((TextView)row.findViewById(R.id.chapterName));
				FontText fontLock = (FontText) row.findViewById(R.id.tvLockInContentItem);

				if (!TextUtils.isEmpty(title)) {
					// In preview mode every element must be a NavigationPoint, otherwise this cast
					// throws ClassCastException.
					NavigationPoint navigationElement = (NavigationPoint)navigationElements.get(pos);
					if (!TextUtils.isEmpty(navigationElement.getContent())) {
						// Content containing "toc#missing" marks an entry shown in light grey with
						// the lock icon visible. Any other content shows in dark text with the
						// lock hidden.
						if (navigationElement.getContent().contains("toc#missing")) {
							tv_chapter.setText(title);
							tv_chapter.setTextColor(row.getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
							fontLock.setVisibility(View.VISIBLE);
						} else {
							tv_chapter.setText(title);
							tv_chapter.setTextColor(row.getResources().getColor(R.color.app_color_primary_dark_for_text));
							fontLock.setVisibility(View.GONE);
						}
					} else {
						// An entry with no content, or (below) one with no title, shows an empty
						// row with the lock hidden.
						tv_chapter.setText("");
						fontLock.setVisibility(View.GONE);
					}
				} else {
					tv_chapter.setText("");
					fontLock.setVisibility(View.GONE);
				}
			}
			else
			{
				if(row==null)
				{
					LayoutInflater li=LayoutInflater.from(getContext());
					row=li.inflate(R.layout.contents_list_item, null);
				}
				
				// The plain layout keeps no holder, so the label is looked up on every bind.
				TextView tv=(TextView)row.findViewById(R.id.chapterName);
				tv.setText(title);
			}
			
			return row;
		}
		
		@Override
		public int getCount() {
			return navigationElements.size();
		}
		
		@Override
		public NavigationElement getItem(int pos) {
			return navigationElements.get(pos);
		}
	}
	
	
	//**************************___Bookmark List Item___**********************************
	
	public static class BookmarkAdapter extends ArrayAdapter<Bookmark>
	{
		public List<Bookmark> bookmarks;
		public Context context;
    	
        /**
         * The caller's list is kept by reference. Rows come from the highlight layout, so
         * bookmarks and highlights look alike.
         */
        public BookmarkAdapter(Context c,  final List<Bookmark> bookmarks, int dummy, Typeface bookTypeface) 
        {
	    	super(c, R.layout.list_item_highlight);
	    	this.context = c;
            this.bookmarks=bookmarks;
	    
        }
        
        
        @Override
        public View getView(int pos, View row, ViewGroup parent) {
                //inspect the recycled view
                if (row == null) {
                        //there is nothing recycled, we need a fresh view
                	row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_highlight, null);
                	
                    //also tag the convertview with the viewholder
                    HighlightViewHolder vholder = new HighlightViewHolder();
                    //examine the view and set it in the view holder
                    vholder.icon = (FontText) row.findViewById(R.id.tvIconInContent);
                    // Only icon, chapterNo and details are filled in, so notesLayout and notes
                    // stay null in bookmark rows.
                    vholder.chapterNo = (TextView) row.findViewById(R.id.tvHighlightChapterNo);
                    vholder.details = (TextView) row.findViewById(R.id.tvHighlightDetails);

                    //associate the viewholder with the view so that we don't have to do all the findViewById again
                    row.setTag(vholder);
                }

                Bookmark bookmark = getItem(pos); 
                
                // A null entry returns the row as it is, so a recycled row keeps showing whatever
                // it last held.
                if (bookmark == null) {
					return row;
				}
                
                //get the viewholder back
                HighlightViewHolder vh = (HighlightViewHolder) row.getTag();
                
                // LightingColorFilter with add 0 multiplies each channel by the colour, so a white
                // background becomes exactly the bookmark colour. For example, 255 × 0xCC / 255
                // gives 0xCC.
                Drawable drawable = context.getResources().getDrawable(R.drawable.background_white_with_round_both_mode);
				int highlightColorInt = context.getResources().getColor(R.color.bookmark_redish_color);
				drawable.setColorFilter(new LightingColorFilter(highlightColorInt, 0));
				vh.icon.setBackground(drawable);
				
				vh.chapterNo.setText(bookmark.getTitle());
				// Shows "<page label> : <n>", with n equal to pageIndex + 1. A bookmark at index 0
				// shows page 1.
				vh.details.setText(String.format("%s : %s", context.getResources().getString(R.string.page), context.getResources().getString(R.string.book_count, bookmark.getPageIndex()+1)));
				
                return row;
        }

        @Override
        public Bookmark getItem(int pos) {
                return bookmarks.get(pos);
        }

        @Override
        public int getCount() {
                return bookmarks.size();
        }
	} 

	public static class HighlightAdapter extends ArrayAdapter<Highlight>
	{
		public List<Highlight> highlights;
		public Context context;
    	
        public HighlightAdapter(Context c,  final List<Highlight> highlights, int dummy, Typeface bookTypeface) 
        {
	    	super(c, R.layout.list_item_highlight);
	    	this.context = c;
            this.highlights=highlights;
	    
        }
        
        
        @Override
        public View getView(int pos, View row, ViewGroup parent) {
                //inspect the recycled view
                if (row == null) {
                        //there is nothing recycled, we need a fresh view
                	row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_highlight, null);
                	
                    //also tag the convertview with the viewholder
                    HighlightViewHolder vholder = new HighlightViewHolder();
                    //examine the view and set it in the view holder
                    vholder.icon = (FontText) row.findViewById(R.id.tvIconInContent);
                    // Highlight rows also bind the notes area, which bookmark rows leave
                    // untouched.
                    vholder.notesLayout = (RelativeLayout) row.findViewById(R.id.notes_layout);
                    vholder.chapterNo = (TextView) row.findViewById(R.id.tvHighlightChapterNo);
                    vholder.details = (TextView) row.findViewById(R.id.tvHighlightDetails);
                    vholder.notes = (TextView) row.findViewById(R.id.text_notes);

                    //associate the viewholder with the view so that we don't have to do all the findViewById again
                    row.setTag(vholder);
                }

                Highlight highlight = getItem(pos); 
                
                if (highlight == null) {
					return row;
				}
                
                //get the viewholder back
                HighlightViewHolder vh = (HighlightViewHolder) row.getTag();
                
                Drawable drawable = context.getResources().getDrawable(R.drawable.background_white_with_round_both_mode);
				// fillColor must be "#" followed by hex digits. The first character is dropped and
				// the rest is parsed in base 16, so "#FFEE00" gives 0xFFEE00. The alpha byte plays
				// no part, because the filter leaves alpha untouched. An 8-digit "#FFFFEE00"
				// exceeds int range and throws NumberFormatException, as does any non-hex text. A
				// null fillColor throws NullPointerException.
				int highlightColorInt = Integer.parseInt(highlight.fillColor.substring(1), 16);
				drawable.setColorFilter(new LightingColorFilter(highlightColorInt, 0));
				vh.icon.setBackground(drawable);
				
				vh.chapterNo.setText(highlight.title);
				vh.details.setText(highlight.text);
                                        
				// Both branches set the icon and the notes visibility, so a recycled row never
				// keeps the previous item's note.
				if (highlight.isNote) {
					ResourceTextHelper.setTextFromResource(context, R.string.icon_note_in_content, vh.icon);
					vh.notes.setText(highlight.note);
					vh.notesLayout.setVisibility(View.VISIBLE);
				}
				else {
					ResourceTextHelper.setTextFromResource(context, R.string.icon_highight_in_content, vh.icon);
					vh.notesLayout.setVisibility(View.GONE);
				}
				
				
                return row;
        }

        @Override
        public Highlight getItem(int pos) {
                return highlights.get(pos);
        }

        @Override
        public int getCount() {
                return highlights.size();
        }
	} 
	
	/**
	 * Shared by the bookmark and highlight adapters. Fields a given layout does not use stay null.
	 */
	public static class HighlightViewHolder
	{
		public FontText icon;
		public RelativeLayout notesLayout;
		public TextView chapterNo;
		public TextView details;
		public TextView notes;
	}
	
	//*******************___Font List Items___***************************
	public static class FontAdapter extends ArrayAdapter<CustomFont>
	{
		
		/**
		 * Starts at 0, so the first row is coloured as selected until setCurrentFont is called.
		 */
		public int selectedIndex;

		@Override
		public View getView(int pos, View row, ViewGroup parent) {
		
			// simple_list_item_1 has a TextView as its root, which is why the row itself is cast
			// to TextView below.
			if(row==null)
			{
				//create new row like normal listviews
				//in an adapter , first get a reference to a sys created layout manager
				LayoutInflater li=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				//get a layout
				row=li.inflate(android.R.layout.simple_list_item_1, null, false);
			}
			
			// getItem is not overridden here, so items come from ArrayAdapter's own storage.
			CustomFont cf=getItem(pos);
			
			TextView tv=(TextView)row;
			
			tv.setText(cf.getDisplayName());
			Typeface tf=null;
			// A font with no file name is looked up by face name through getTypeface. Otherwise it
			// is loaded from the custom font asset folder, and createFromAsset throws if that
			// asset is missing.
			if(cf.fontFileName==null || cf.fontFileName.isEmpty())
			{
				tf= getTypeface(cf.fontFaceName, Typeface.NORMAL); 
			}
			else
			{
				tf=Typeface.createFromAsset(getContext().getAssets(), CustomFont.CUSTOM_FONT_FOLDER + "/" + cf.fontFileName);
			}
			// getTypeface returns null when the name matches no keyword. In that case the row
			// keeps whatever typeface it had before, which may come from a recycled row.
			if(tf!=null)
			{
				tv.setTypeface(tf);
			}
			
			//if current font, change color
			if(pos == this.selectedIndex)
			{
				tv.setTextColor(Color.BLUE);
			}
			else
			{
				tv.setTextColor(Color.BLACK);
			}
			
			return row;
		}
		
		protected FontAdapter()
		{
			super(null, 0);
		}
		
		/**
		 * Only stores the index. Rows show the change the next time they are bound.
		 */
		public void setCurrentFont(int pos)
		{
			this.selectedIndex=pos;
		}
	}
		
		/**
		 * Matching ignores case and follows a fixed order, so the first keyword found wins.
		 * "Sans-Serif" contains "sans" and gets SANS_SERIF before the "serif" test is reached,
		 * while plain "Serif" gets SERIF. "book" and "default" both give DEFAULT. A name matching
		 * no keyword returns null, and a null name throws NullPointerException.
		 */
		public static Typeface getTypeface(String selectedFont, int fontStyle)
		{
			Typeface tf = null;
			if(selectedFont.toLowerCase().contains("book"))
			{
				tf = Typeface.create(Typeface.DEFAULT, fontStyle);
			}
			else if(selectedFont.toLowerCase().contains("default"))
			{
				tf = Typeface.create(Typeface.DEFAULT, fontStyle);
			}
			else if(selectedFont.toLowerCase().contains("mono"))
			{
				tf = Typeface.create(Typeface.MONOSPACE, fontStyle);
			}
			else if(selectedFont.toLowerCase().contains("sans"))
			{
				tf = Typeface.create(Typeface.SANS_SERIF, fontStyle);
			}
			else if(selectedFont.toLowerCase().contains("serif"))
			{
				tf = Typeface.create(Typeface.SERIF, fontStyle);
			}
			return tf;
		}



}
