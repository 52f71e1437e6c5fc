/*
 * Shows a scrolling list of thought cards read live from a Firebase database path supplied by the
 * hosting ContentActivity. load_thoughts attaches a value listener that rebuilds the card list and
 * a fresh adapter on every data change. Pull-to-refresh and view teardown detach that stored
 * listener first. Tapping a card expands it to show a subtitle, a cover image loaded with Glide, a
 * random colour strip and share buttons. Each share button sends the card title as plain text to a
 * chooser or to one specific app.
 */
package com.selnetra.bestmotivationalthoughts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Fragment_eng extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, container, false);

    }

    RecyclerView.Adapter cat_adapter;
    /**
     * Kept on the fragment, so it can outlive a destroyed view; onDataChange empties and refills
     * this same list before each new adapter is built over it.
     */
    List<Thought_model> list_cats = new ArrayList<>();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be ContentActivity, and its onCreate must already have
        // built the path.
        db_path = ((ContentActivity) getActivity()).getEng();
        swipeLayout = view.findViewById(R.id.swipe_out2);
        swipeLayout.setOnRefreshListener(this);
        list_cats.clear();
        // The reference is kept in a field because onRefresh and onDestroyView must detach the
        // listener from this same node.
        db_cat = FirebaseDatabase.getInstance().getReference(db_path);
        rec_cat = view.findViewById(R.id.recycler_view);
        load_thoughts();
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops later data changes from calling back into a view that no longer
        // exists.
        db_cat.removeEventListener(cat_listener);
        super.onDestroyView();
    }

    SwipeRefreshLayout swipeLayout;
    RecyclerView rec_cat;
    public DatabaseReference db_cat;
    public String db_path;
    ValueEventListener cat_listener;
    @Override
    public void onRefresh() {
        // Removing first means a refresh swaps the listener instead of stacking a second one,
        // which would rebuild the list twice per change.
        db_cat.removeEventListener(cat_listener);
        load_thoughts();
        // The spinner is cleared at once, before any data arrives, because the listener fills the
        // list asynchronously.
        swipeLayout.setRefreshing(false); // Disables the refresh icon
    }

    public void load_thoughts() {
        // addValueEventListener returns the same listener it was given, so cat_listener holds the
        // one to remove later. The callback runs once with current data and again on every change
        // under the path.
        cat_listener = db_cat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                list_cats.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Thought_model model_cat = postSnapshot.getValue(Thought_model.class);
                    list_cats.add(model_cat);
                }

                // A new adapter is built on each change, so current_pos resets to NO_POSITION and
                // any expanded card collapses after a data update.
                cat_adapter = new cat_Adapter(getContext(), list_cats);
                rec_cat.setAdapter(cat_adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rec_cat.setLayoutManager(manager);
        // On the first load cat_adapter is still null here; the list only gets a real adapter when
        // onDataChange runs.
        rec_cat.setAdapter(cat_adapter);
    }

    /**
     * Binds Thought_model entries to thought_card views and tracks which single card is expanded.
     */
    public class cat_Adapter extends RecyclerView.Adapter<cat_Adapter.TextItemViewHolder> {

        private Context context;
        private List<Thought_model> MainImageUploadInfoList;
        /**
         * NO_POSITION means no card is expanded; at most one card shows details at a time.
         */
        private int current_pos = RecyclerView.NO_POSITION;

        /**
         * Keeps the caller's list itself, so later changes to that list show up here without a
         * copy.
         */
        cat_Adapter(Context context, List<Thought_model> TempList) {

            this.context = context;
            this.MainImageUploadInfoList = TempList;
        }

        @Override
        public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thought_card, parent, false);

            return new TextItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TextItemViewHolder holder, final int position) {

            final Thought_model model_final = MainImageUploadInfoList.get(position);

            holder.cat_title.setText(model_final.getThought_title());

            // Setting the position and rebinding every row collapses the previously open card. For
            // example, tapping card 2 and then card 5 leaves only card 5 expanded.
            holder.linearLayout_click.setOnClickListener(v -> {
                current_pos = position;
                notifyDataSetChanged();
            });
            // The else branch must hide the panels because recycled holders may still show them
            // from an earlier expanded binding.
            if (current_pos == position) {

                holder.detail_flo.setVisibility(View.VISIBLE);
                holder.share_flo.setVisibility(View.VISIBLE);
                holder.cat_auth.setText(model_final.getThought_sub());
                Glide.with(context)
                        .load(model_final.getThought_cover())
                        .into(holder.cat_img);
                // A new colour is picked on every bind, so the strip changes whenever the expanded
                // card is rebound.
                holder.colo.setBackgroundColor(getRandomColor());

            } else {

                holder.detail_flo.setVisibility(View.GONE);
                holder.share_flo.setVisibility(View.GONE);

            }

            // Every share button sends only the title text, not the subtitle or the image.
            holder.s_c.setOnClickListener(v -> {
                call_copy(model_final.getThought_title());
            });
            holder.s_w.setOnClickListener(v -> {
                call_wsp(model_final.getThought_title());
            });
            holder.s_i.setOnClickListener(v -> {
                call_insta(model_final.getThought_title());
            });
            holder.s_t.setOnClickListener(v -> {
                call_twit(model_final.getThought_title());
            });
            holder.s_f.setOnClickListener(v -> {
                call_msnger(model_final.getThought_title());
            });

        }

        @Override
        public int getItemCount() {

            return MainImageUploadInfoList.size();
        }

        /**
         * Returns the position itself, so an item's id follows its place in the list rather than
         * its content.
         */
        @Override
        public long getItemId(int position) {

            return position;
        }

        class TextItemViewHolder extends RecyclerView.ViewHolder {
            ImageView cat_img;
            TextView cat_title;
            TextView cat_auth;
            CardView linearLayout_click;
            LinearLayout detail_flo, share_flo,colo;
            ImageView s_c, s_w, s_t, s_f,s_i;

            /**
             * Looks up every child view once per holder so that binding does not search the layout
             * again.
             */
            TextItemViewHolder(@NonNull View itemView) {
                super(itemView);
                cat_img = itemView.findViewById(R.id.tip_image);
                cat_title = itemView.findViewById(R.id.tip_titles);
                cat_auth = itemView.findViewById(R.id.authuor);
                linearLayout_click = itemView.findViewById(R.id.click_tip);
                detail_flo = itemView.findViewById(R.id.detail_flow);
                share_flo = itemView.findViewById(R.id.share_flow);
                colo = itemView.findViewById(R.id.color_me);
                s_c = itemView.findViewById(R.id.copy_id);
                s_w = itemView.findViewById(R.id.wsp_id);
                s_t = itemView.findViewById(R.id.tweet_id);
                s_f = itemView.findViewById(R.id.fb_id);
                s_i = itemView.findViewById(R.id.insta);
            }
        }
    }

    /**
     * nextInt(256) returns 0 to 255, so each channel spans the full range and alpha 255 keeps the
     * colour opaque.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }
    /**
     * Sends the text through a system share chooser titled "Thought Copied". String.valueOf turns
     * a null title into the text "null".
     */
    public void call_copy(String s) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(s));
        getContext().startActivity(Intent.createChooser(intent, "Thought Copied"));
    }
    /**
     * setPackage limits the send to a single app. If that app is not installed, startActivity
     * throws ActivityNotFoundException, and the catch shows a toast instead.
     */
    public void call_wsp(String s) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(s));
        try {
            getContext().startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(getContext(), "WhatsApp not found!", Toast.LENGTH_SHORT).show();

        }
    }
    public void call_insta(String s) {
        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
        instagramIntent.setType("text/plain");
        instagramIntent.setPackage("com.instagram.android");
        instagramIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(s));
        try {
            getContext().startActivity(instagramIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Instagram Not Found", Toast.LENGTH_SHORT).show();
        }
    }
    public void call_twit(String s) {
        Intent twitterIntent = new Intent(Intent.ACTION_SEND);
        twitterIntent.setType("text/plain");
        twitterIntent.setPackage("com.twitter.android");
        twitterIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(s));
        try {
            getContext().startActivity(twitterIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Twitter Not Found", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Passes the title as is, without String.valueOf, and uses a longer toast when the app is
     * missing.
     */
    public void call_msnger(String s) {
        Intent messengerIntent = new Intent();
        messengerIntent.setAction(Intent.ACTION_SEND);
        messengerIntent.putExtra(Intent.EXTRA_TEXT, s);
        messengerIntent.setType("text/plain");
        messengerIntent.setPackage("com.facebook.orca");
        try {
            // Calls the fragment's own startActivity, while the other share methods start through
            // getContext().
            startActivity(messengerIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }
}
