/*
 * Binds a list of BookmarkItem titles to rows inflated from bookmark_row. Tapping a title starts
 * digital_1 with the marker value "400" and the row's adapter position. digital_1 adds one to that
 * position before reading the saved keys, so row 0 opens bookmark 1, row 1 opens bookmark 2, and
 * so on.
 */
package nordemex.AtomicHabits;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    /**
     * Holds the last tapped row position, written by the click listener just before it is sent as
     * the bookmarknumber extra.
     */
    private  int selectedIndex = 0;

    Context context;

    List<BookmarkItem> items;

    public BookmarkAdapter(Context context, List<BookmarkItem> items) {
        this.context = context;

        this.items = items;

    }

    public void setOnBookmarkClickListener(OnBookmarkClickListener listener) {
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View view = li.inflate(R.layout.bookmark_row, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        BookmarkItem item = getItem(position);

        holder.titleView.setText(item.getTitle());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BookmarkItem getItem(int position) {

        return items.get(position);
    }



    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public BookmarkViewHolder(View view) {
            super(view);



            titleView = view.findViewById(R.id.name1);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reads the row's position at tap time, not the position it
                    // was first bound with, so a reused holder still reports the row it currently
                    // shows.
                    selectedIndex  = getAdapterPosition();

                     Intent i = new Intent(context, digital_1.class);

                    // The value "400" tells digital_1 to take the chapter and scroll offset from
                    // the saved bookmark instead of opening a chapter directly.
                    i.putExtra("creatorName1", "400");
                    i.putExtra("bookmarknumber",selectedIndex  );
                     context.startActivity(i);
                }
            });
        }
    }

    public interface OnBookmarkClickListener {
    }
}
