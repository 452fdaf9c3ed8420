// Stand-in for the skeleton-loading library's RecyclerView screen (own code, written from its
// callers): shows rows of a placeholder layout in the list until hidden, then puts the real
// adapter back.
package m1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class c implements d_2 {
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;

    protected c(b_2 builder) {
        recyclerView = builder.recyclerView;
        adapter = builder.a;
        final int layout = builder.c;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.d;
            }
        });
    }

    @Override
    public void a() {
        recyclerView.setAdapter(adapter);
    }

    /** Builder: a = real adapter, c = placeholder row layout, d = placeholder rows; b() shows. */
    public static class b_2 {
        public final RecyclerView recyclerView;
        public RecyclerView.Adapter a;
        public int c;
        public int d = 10;

        public b_2(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public c b() {
            return new c(this);
        }
    }
}
