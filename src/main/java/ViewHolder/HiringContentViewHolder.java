/*
 * Finds one row's nested list and gives it a single-row grid that scrolls sideways, leaving its
 * adapter to whoever uses the exposed recyclerView.
 */
package ViewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrebex.intern.R;

public class HiringContentViewHolder extends RecyclerView.ViewHolder {
public RecyclerView recyclerView;
public RecyclerView.LayoutManager manager;
    public HiringContentViewHolder(@NonNull View itemView) {
        super(itemView);

        // A span count of one with horizontal orientation keeps all items in one row.
        manager = new GridLayoutManager(itemView.getContext(),1,RecyclerView.HORIZONTAL, false);
        recyclerView = itemView.findViewById(R.id.InstantHiringRv);
        recyclerView.setLayoutManager(manager);
    }
}
