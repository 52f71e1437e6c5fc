/*
 * Home screen activity that lists categories from the realtime database in a two-column grid and
 * opens ContentActivity for the tapped category, passing its title under the extra key fb_db.
 * onCreate sets up the toolbar and a floating button, builds db_cat and calls load_cats. The
 * listener from load_cats refills list_cats and installs a new cat_Adapter on every change. The
 * floating button opens a dialog whose own listener fills list_actions with action entries, and
 * each entry opens its stored link. cat_listener is removed in onDestroy, and each dialog's
 * listener is removed when that dialog is dismissed.
 */
package com.selnetra.bestmotivationalthoughts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Home_page extends AppCompatActivity {
    /**
     * Shared with each cat_Adapter; load_cats clears and refills this same object.
     */
    List<Category_model> list_cats = new ArrayList<>();
    List<SubjectDataModel> list_actions = new ArrayList<>();
    public DatabaseReference db_cat;
    /**
     * Set by load_cats; onDestroy detaches this instance.
     */
    ValueEventListener cat_listener;
    RecyclerView rec_cat;
    RecyclerView.Adapter cat_adapter;
    RecyclerView.Adapter action_adapter;
    /**
     * Hold the builder and dialog from the last show_actions call, so onDestroy can dismiss that
     * dialog.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton floatingActionButton = findViewById(R.id.share_it);
        floatingActionButton.setOnClickListener(view -> { show_actions(); });
        list_cats.clear();
        // Node whose children are each read as one Category_model.
        db_cat = FirebaseDatabase.getInstance().getReference("Motivational/All_cats/");
        rec_cat = findViewById(R.id.fav_rec);
        load_cats();

    }

    @Override
    protected void onDestroy() {
        db_cat.removeEventListener(cat_listener);
        // An open dialog is closed too, which stops its listener.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }





    /**
     * Each call builds a new dialog and attaches a new listener to the action node. That listener
     * stays attached until the dialog is dismissed, when the dismiss listener removes it.
     */
    public void show_actions() {
        dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog supplies the window, so the root's own
        // layout params are ignored.
        View dialogView = getLayoutInflater().inflate(R.layout.contact_form, null);
        RecyclerView rex=dialogView.findViewById(R.id.action_rex) ;

        DatabaseReference db_action=FirebaseDatabase.getInstance().getReference("Motivational/Action/Buttons/");
        // Kept as a local so the dismiss listener below can remove exactly this instance.
        ValueEventListener action_listener = db_action.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                list_actions.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SubjectDataModel action = postSnapshot.getValue(SubjectDataModel.class);
                    list_actions.add(action);
                }
                // The application context given here is used by the adapter only for Glide image
                // loading.
                action_adapter = new action_Adapter(getApplicationContext(), list_actions);
                rex.setAdapter(action_adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        LinearLayoutManager layout_man = new LinearLayoutManager(this);
        rex.setLayoutManager(layout_man);
        // Until the first snapshot replaces it, this applies the adapter from an earlier dialog,
        // if any; that adapter is backed by the same list_actions being refilled.
        rex.setAdapter(action_adapter);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // Removing the listener on dismiss stops later database changes from updating a recycler
        // that is no longer shown.
        alertDialog.setOnDismissListener(dialog -> db_action.removeEventListener(action_listener));
        // Window settings are applied after create(), which builds the window, and before show().
        // The transparent background lets the layout's own shape show through.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Binds each SubjectDataModel to a card with its name and image; a tap opens the entry's
     * SubCode as a link.
     */
    public class action_Adapter extends RecyclerView.Adapter<action_Adapter.TextItemViewHolder> {
        private Context context;
        private List<SubjectDataModel> MainImageUploadInfoList;


        action_Adapter(Context context, List<SubjectDataModel> TempList) {
            this.context = context;
            this.MainImageUploadInfoList = TempList;
        }

        @Override
        public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_card, parent, false);
            return new TextItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TextItemViewHolder holder, final int position) {
            final SubjectDataModel UploadInfo = MainImageUploadInfoList.get(position);
            holder.cat_title.setText(UploadInfo.getImageName());
            Glide.with(context).load(UploadInfo.getImageURL()).into(holder.cat_img);
            holder.linearLayout_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_actions(UploadInfo.getSubCode());

                }
            });
        }
        /**
         * acts is parsed as a URI and opened with ACTION_VIEW, so whichever app handles its scheme
         * opens it; for example, an https link opens a browser.
         */
        void call_actions(String acts) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(acts));
            startActivity(browserIntent);
        }


        @Override
        public int getItemCount() {
            return MainImageUploadInfoList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class TextItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView cat_img;
            public TextView cat_title;
            public LinearLayout linearLayout_click;

            TextItemViewHolder(@NonNull View itemView) {
                super(itemView);
                cat_img = itemView.findViewById(R.id.action_image);
                cat_title = itemView.findViewById(R.id.action_titles);
                linearLayout_click = itemView.findViewById(R.id.click_cat);
            }
        }

    }


    /**
     * Same snapshot-to-list pattern as the action dialog, shown here in a two-column grid.
     */
    public void load_cats() {
        cat_listener = db_cat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                list_cats.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Category_model cat = postSnapshot.getValue(Category_model.class);
                    list_cats.add(cat);
                }
                // Building a new adapter for each snapshot keeps the grid in step with the
                // database, at the cost of rebinding every card.
                cat_adapter = new cat_Adapter(getApplicationContext(), list_cats);
                rec_cat.setAdapter(cat_adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // The span count of 2 puts the categories in two columns, so the 5th category lands in row
        // 3, column 1.
        GridLayoutManager layout_man = new GridLayoutManager(getApplicationContext(), 2);
        rec_cat.setLayoutManager(layout_man);
        rec_cat.setAdapter(cat_adapter);
    }

    /**
     * The category title itself is the value ContentActivity receives under fb_db.
     */
    public void call_tips(String cat_title) {
        Intent intent = new Intent(getApplicationContext(), ContentActivity.class);
        intent.putExtra("fb_db", cat_title);
        startActivity(intent);
    }

    /**
     * Shares the app's store listing link as plain text through a chooser.
     */
    public void shareF(){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.selnetra.bestmotivationalthoughts");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Thank you for sharing me!!"));
    }

    /**
     * Binds each Category_model to a card with its title and cover; a tap passes the title to
     * call_tips.
     */
    public class cat_Adapter extends RecyclerView.Adapter<cat_Adapter.TextItemViewHolder> {
        private Context context;
        private List<Category_model> MainImageUploadInfoList;

        cat_Adapter(Context context, List<Category_model> TempList) {
            this.context = context;
            this.MainImageUploadInfoList = TempList;
        }

        @Override
        public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cats_card, parent, false);
            return new TextItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TextItemViewHolder holder, final int position) {
            final Category_model UploadInfo = MainImageUploadInfoList.get(position);
            holder.cat_title.setText(UploadInfo.getCat_title());
            Glide.with(context).load(UploadInfo.getCat_cover()).into(holder.cat_img);
            holder.linearLayout_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_tips(UploadInfo.getCat_title());

                }
            });
        }

        @Override
        public int getItemCount() {
            return MainImageUploadInfoList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches the card's image, title and click area once per holder so that each bind only
         * sets values and listeners.
         */
        class TextItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView cat_img;
            public TextView cat_title;
            public LinearLayout linearLayout_click;

            TextItemViewHolder(@NonNull View itemView) {
                super(itemView);
                cat_img = itemView.findViewById(R.id.cat_image);
                cat_title = itemView.findViewById(R.id.cat_titles);
                linearLayout_click = itemView.findViewById(R.id.click_cat);
            }
        }

    }
    /**
     * Writes one Thought_model to each of two language nodes. Each record is written under a key
     * from push(), and that same key is passed to the model's constructor.
     */
    public void CallContents() {
        DatabaseReference db_target = FirebaseDatabase.getInstance().getReference("Motivational/Thought/World/hindi");
        DatabaseReference db_target2 = FirebaseDatabase.getInstance().getReference("Motivational/Thought/World/english");
        // push().getKey() creates a new unique, time-ordered child key on the device, without a
        // round trip to the server.
        String thought_node = db_target.push().getKey();
        Thought_model Ts = new Thought_model("cover", "link", thought_node, "sub", "title", 5);
        db_target.child(thought_node).setValue(Ts);
        String thought_node1 = db_target2.push().getKey();
        Thought_model Ts1 = new Thought_model("cover", "link", thought_node1, "sub", "title", 5);
        db_target2.child(thought_node1).setValue(Ts1);

    }

}
