/*
 * Reuses the bookmark adapter's rows for quotes. When each row holder is built, it adds a tap
 * handler to the holder's title view, and that handler passes the row's position to whichever
 * listener was set from outside.
 */
package nordemex.AtomicHabits;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// The quotes list, on the bookmark rows, handing a tapped row's position to the listener
public class QuoteAdapter extends BookmarkAdapter {

    private OnQuoteClickListener listener;

    public QuoteAdapter(Context context, List<BookmarkItem> items) {
        super(context, items);
    }

    /**
     * Set this before any title is tapped, because the handler calls the listener directly.
     */
    public void setOnQuoteClickListener(OnQuoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The handler is attached once per holder. The position is read at tap time through
        // getAdapterPosition, so a recycled holder reports the row it shows now.
        final BookmarkViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuoteClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    public interface OnQuoteClickListener {
        void onQuoteClick(int position);
    }
}
