/*
 * Builds the "recently read" row: a header, a hidden "more" link and a horizontal list of
 * OfflineBook entries drawn by the nested RecentBooksAdapter. reloadData swaps in a new list.
 * Tapping a book opens BookDetailFragment with that book's id and title, added on the main
 * activity's back stack so Back returns to the list.
 */
package app.bookdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.OfflineBook;
import app.dialog.BookUtils;
import app.audiobook.factory.ImageLoader;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.List;

import normeno.boitoi.R;

import ui.BookDetailFragment;
import ui.TextViewUtils;

public class RecentBooksHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView headerText;
    public FragmentActivity activity;
    public RecyclerView recentList;
    public RecentBooksAdapter adapter;

    public RecentBooksHolder(@NonNull View inflate, List<OfflineBook> continueReadingEntryList) {
        super(inflate);
        rootView = inflate;
        // The view's context must be AppMainActivity, or this cast throws.
        activity = (AppMainActivity) rootView.getContext();
        headerText = rootView.findViewById(R.id.tvHeader);
        TextViewUtils.setTextFromResource(rootView, R.string.recently_read, headerText);

        // the "more" link is hidden for the recently read row
        rootView.findViewById(R.id.tvMoreContent).setVisibility(View.GONE);

        recentList = inflate.findViewById(R.id.rvHorizontalItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recentList.setLayoutManager(linearLayoutManager);
        adapter = new RecentBooksAdapter(activity, continueReadingEntryList, recentList);
        recentList.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's list and rebinds every row.
     */
    public void reloadData(List<OfflineBook> recentBooks){
        adapter.setData(recentBooks);
    }

    public void updateDataOnLanguageChange(){
        TextViewUtils.setTextFromResource(rootView, R.string.recently_read, headerText);
    }

    /**
     * Static, so it holds no reference to the outer holder. Every row shares this adapter as its
     * click listener, and hostRecycler maps the tapped view back to its book.
     */
    public static class RecentBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

        public LayoutInflater layoutInflater;
        public List<OfflineBook> books;
        public RecyclerView hostRecycler;

        public RecentBooksAdapter(Context context, List<OfflineBook> books, RecyclerView recyclerView){

            layoutInflater = LayoutInflater.from(context);
            this.hostRecycler = recyclerView;
            this.books = books;
        }
        @Override
        public int getItemCount() {
            // A null list shows no rows and is not an error.
            return books != null ? books.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecentBookViewHolder vh = (RecentBookViewHolder) holder;
            vh.customBind(books.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder recentBookViewHolder;

            view = layoutInflater.inflate(R.layout.each_continue_reading, parent, false);
            view.setOnClickListener(this);
            recentBookViewHolder = new RecentBookViewHolder(view);
            return recentBookViewHolder;
        }

        public void setData(List<OfflineBook> books){
            this.books = books;
            notifyDataSetChanged();
        }

        public static class RecentBookViewHolder extends RecyclerView.ViewHolder {

            public ImageView coverImage;
            public TextView titleText;
            public View rootView;

            public RecentBookViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;

                coverImage = rootView.findViewById(R.id.ivBookPhotoForEachBookItem);
                titleText = rootView.findViewById(R.id.tvBookNameForEachBookItem);

            }

            public void customBind(OfflineBook offlineBook){

                // A null entry returns before touching the views, so a recycled row keeps whatever
                // it showed before.
                if(offlineBook == null)
                    return;

                // A missing title is set to empty, so a recycled row does not keep the previous
                // book's title.
                if(offlineBook.title != null)
                    titleText.setText(offlineBook.title);
                else
                    titleText.setText("");

                // The cover URL is built from displayName. A null displayName shows the
                // placeholder directly without starting a load.
                if(offlineBook.displayName != null)
                    ImageLoader.loadImage(BookUtils.getImageUrl(offlineBook.displayName), R.drawable.place_holder_for_book)
                            .into(coverImage);
                else
                    coverImage.setImageDrawable(rootView.getContext().getResources().getDrawable(R.drawable.place_holder_for_book));
            }
        }

        @Override
        public void onClick(View v) {

            int pos = hostRecycler.getChildLayoutPosition(v); // index of the clicked book

            // A null book at this position is ignored by the check below, so the tap does nothing.
            final OfflineBook book = books.get(pos);

            if(book != null){

                Fragment fragment = new BookDetailFragment();

                // bookId is stored as a string. A non-numeric value makes parseInt throw
                // NumberFormatException here.
                int bookId = Integer.parseInt(book.bookId);
                String bookTitle = book.title;

                Bundle bundle = new Bundle();
                bundle.putInt("book_id", bookId);
                bundle.putString("book_title", bookTitle);
                // The detail screen reads "book_id" and "book_title" from these arguments. It is
                // added over the main container and put on the back stack under its tag, so Back
                // returns to the list.
                fragment.setArguments(bundle);

                ((FragmentActivity) v.getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment, fragment, "book_detail_frag_tag")
                        .addToBackStack("book_detail_frag_tag")
                        .commit();

            }
        }
    }

}
