/*
 * Caches one row's name label and a nested list, and gives that list a one-row grid that scrolls
 * sideways, so each row shows its own horizontal strip.
 */
package ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrebex.intern.R;

public class EventsNameViewHolder extends RecyclerView.ViewHolder {

    public TextView EventsName;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager manager;
    public EventsNameViewHolder(@NonNull View itemView) {
        super(itemView);

        // One span with horizontal orientation lays the items out in a single row.
        manager = new GridLayoutManager(itemView.getContext(),1,RecyclerView.HORIZONTAL, false);
        EventsName = itemView.findViewById(R.id.events_name);
        recyclerView = itemView.findViewById(R.id.EventsRecyclerView);
        recyclerView.setLayoutManager(manager);
    }
}
