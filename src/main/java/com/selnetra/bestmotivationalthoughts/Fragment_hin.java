/*
 * Shows a live list of thought cards read from a realtime database path, and lets the user share a
 * card's title through the system chooser or one specific app package. onViewCreated asks the
 * hosting ContentActivity for the path through getHin, builds db_cat from it and calls
 * load_thoughts. load_thoughts attaches a value listener, and each snapshot refills the shared
 * list_cats and puts a new cat_Adapter on the recycler. Swipe-to-refresh and onDestroyView both
 * detach the listener that load_thoughts stored in cat_listener. The adapter expands at most one
 * card at a time and sends its share buttons back to the fragment's call_ methods.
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

public class Fragment_hin extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Database path supplied by the host activity, set in onViewCreated before db_cat is built
     * from it.
     */
    public String db_path;
    public DatabaseReference db_cat;
    /**
     * Holds the listener from the latest load_thoughts call so that onRefresh and onDestroyView
     * can detach that same instance; it is reassigned on every load.
     */
    ValueEventListener cat_listener;
    /**
     * The same list object is handed to every cat_Adapter, and onDataChange clears and refills it
     * in place rather than replacing it.
     */
    List<Thought_model> list_cats = new ArrayList<>();
    RecyclerView rec_cat;
    RecyclerView.Adapter cat_adapter;
    SwipeRefreshLayout swipeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the fragment to be hosted by ContentActivity; any other host throws
        // ClassCastException here.
        db_path = ((ContentActivity) getActivity()).getHin();
        swipeLayout = view.findViewById(R.id.swipe_out2);
        swipeLayout.setOnRefreshListener(this);
        // Emptied so that a re-created view does not start with entries the field kept from an
        // earlier view.
        list_cats.clear();
        db_cat = FirebaseDatabase.getInstance().getReference(db_path);
        rec_cat = view.findViewById(R.id.recycler_view);
        load_thoughts();
    }

    @Override
    public void onDestroyView() {
        db_cat.removeEventListener(cat_listener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The old listener is detached before a new one is added; otherwise each refresh would
        // stack another listener, and every data change would rebuild the adapter once per
        // listener.
        db_cat.removeEventListener(cat_listener);
        load_thoughts();
        // The spinner is stopped at once rather than when data arrives, because
        // addValueEventListener does not wait for the first snapshot.
        swipeLayout.setRefreshing(false);
    }

    public void load_thoughts() {
        // Fires once with the whole node after it is attached and again on every change under
        // db_path; each child snapshot becomes one Thought_model, in child order.
        cat_listener = db_cat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                list_cats.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Thought_model cat = postSnapshot.getValue(Thought_model.class);
                    list_cats.add(cat);
                }
                // A new adapter is built for each snapshot, which resets current_pos to
                // NO_POSITION, so any expanded card collapses after an update.
                cat_adapter = new cat_Adapter(getContext(), list_cats);
                rec_cat.setAdapter(cat_adapter);
            }

            // Errors such as a denied read leave the list as it was last loaded.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        LinearLayoutManager layout_man = new LinearLayoutManager(getContext());
        rec_cat.setLayoutManager(layout_man);
        // Until the first snapshot arrives, this re-applies the adapter from the previous load, or
        // none on the first load.
        rec_cat.setAdapter(cat_adapter);
    }

    /**
     * Picks red, green and blue each from 0 to 255 with full opacity; for example, draws of 12,
     * 200 and 7 give the opaque color 0xFF0CC807.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    /**
     * Offers the text to any app that accepts plain text through a chooser; String.valueOf turns a
     * null title into the text "null".
     */
    public void call_copy(String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, String.valueOf(title));
        getContext().startActivity(Intent.createChooser(share, "Thought Copied"));
    }

    /**
     * Targets one app package directly. If that package is not installed, startActivity throws
     * ActivityNotFoundException and a short toast is shown instead.
     */
    public void call_wsp(String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, String.valueOf(title));
        try {
            getContext().startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "WhatsApp not found!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same pattern as call_wsp, with a different package and toast text.
     */
    public void call_insta(String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.instagram.android");
        share.putExtra(Intent.EXTRA_TEXT, String.valueOf(title));
        try {
            getContext().startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Instagram Not Found", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same pattern as call_wsp, with a different package and toast text.
     */
    public void call_twit(String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.twitter.android");
        share.putExtra(Intent.EXTRA_TEXT, String.valueOf(title));
        try {
            getContext().startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Twitter Not Found", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Unlike the other share methods, this one calls the fragment's own startActivity, passes
     * title without String.valueOf and shows a long toast when the app is missing.
     */
    public void call_msnger(String title) {
        Intent fb = new Intent();
        fb.setAction(Intent.ACTION_SEND);
        fb.putExtra(Intent.EXTRA_TEXT, title);
        fb.setType("text/plain");
        fb.setPackage("com.facebook.orca");
        try {
            startActivity(fb);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG)
                    .show();
        }
    }




    /**
     * Binds each Thought_model to a card that shows its title. Tapping a card makes it the single
     * expanded one, which shows details, the cover image, a random background color and the share
     * buttons.
     */
    public class cat_Adapter extends RecyclerView.Adapter<cat_Adapter.TextItemViewHolder> {
        private Context context;
        private List<Thought_model> MainImageUploadInfoList;
        /**
         * NO_POSITION means no card is expanded, since no position is negative.
         */
        private int current_pos = RecyclerView.NO_POSITION;

        cat_Adapter(Context context, List<Thought_model> TempList) {
            this.context = context;
            this.MainImageUploadInfoList = TempList;
        }

        @Override
        public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.thought_card, parent, false);
            return new TextItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TextItemViewHolder holder, final int position) {
            final Thought_model UploadInfo = MainImageUploadInfoList.get(position);
            holder.cat_title.setText(UploadInfo.getThought_title());
            holder.linearLayout_click.setOnClickListener(view -> {
                // Stores the bound position. notifyDataSetChanged then rebinds every visible card,
                // so the previously expanded card collapses and this one expands; for example,
                // with card 2 open, tapping card 5 sets current_pos to 5 and card 2 rebinds to
                // GONE.
                current_pos = position;
                notifyDataSetChanged();
            });
            if (current_pos == position) {
                holder.detail_flo.setVisibility(View.VISIBLE);
                holder.share_flo.setVisibility(View.VISIBLE);
                holder.cat_auth.setText(UploadInfo.getThought_sub());
                // The cover is loaded only for the expanded card, so collapsed cards start no
                // image requests.
                Glide.with(context).load(UploadInfo.getThought_cover()).into(holder.cat_img);
                // A new color is drawn each time the expanded card is rebound, for example when it
                // scrolls back into view.
                holder.colo.setBackgroundColor(getRandomColor());

            } else {
                // Holders are recycled, so the collapsed branch must hide these sections
                // explicitly, or a holder last used for the expanded card would keep them visible.
                holder.detail_flo.setVisibility(View.GONE);
                holder.share_flo.setVisibility(View.GONE);
            }






            // Each share button passes the title of the item bound here to the matching fragment
            // method.
            holder.s_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_copy(UploadInfo.getThought_title());
                }
            });
            holder.s_w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_wsp(UploadInfo.getThought_title());
                }
            });
            holder.s_i.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_insta(UploadInfo.getThought_title());
                }
            });
            holder.s_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_twit(UploadInfo.getThought_title());
                }
            });
            holder.s_f.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_msnger(UploadInfo.getThought_title());
                }
            });

        }

        @Override
        public int getItemCount() {
            return MainImageUploadInfoList.size();
        }

        /**
         * Returns the position as the id. Stable ids are not enabled in this adapter, so
         * RecyclerView does not depend on this value.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up the card's views once per holder, so each bind reuses these references instead
         * of searching the layout again.
         */
        class TextItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView cat_img;
            public TextView cat_title;
            public TextView cat_auth;
            public CardView linearLayout_click;
            public LinearLayout detail_flo;
            public LinearLayout colo;
            public LinearLayout share_flo;
            public ImageView s_c;
            public ImageView s_w;
            public ImageView s_t;
            public ImageView s_f;
            public ImageView s_i;

            TextItemViewHolder(@NonNull View itemView) {
                super(itemView);
                cat_img = itemView.findViewById(R.id.tip_image);
                cat_title = itemView.findViewById(R.id.tip_titles);
                linearLayout_click = itemView.findViewById(R.id.click_tip);
                detail_flo = itemView.findViewById(R.id.detail_flow);
                share_flo = itemView.findViewById(R.id.share_flow);
                cat_auth = itemView.findViewById(R.id.authuor);
                colo = itemView.findViewById(R.id.color_me);
                s_c = itemView.findViewById(R.id.copy_id);
                s_w = itemView.findViewById(R.id.wsp_id);
                s_t = itemView.findViewById(R.id.tweet_id);
                s_f = itemView.findViewById(R.id.fb_id);
                s_i = itemView.findViewById(R.id.insta);
            }
        }

    }
}
