/*
 * Binds VideoItem objects into a RecyclerView and places an ad slot after every six videos.
 * getItemCount, getItemViewType and the index arithmetic in onBindViewHolder share the rule that
 * every seventh position is an ad, so a video sits at its position less the ad slots before it.
 * Tapping a thumbnail opens VideoPlayerActivity with the tapped video's URLs and size and a
 * wrap-around list of videos from that point, unless VideoUtils.canPlay refuses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bhg.apps.sv.statusdownloaderforwhatsap.R;
import bhg.apps.sv.statusdownloaderforwhatsap.VideoPlayerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<VideoItem> videos;
    public String adNetwork;

    /**
     * These are instance fields, not constants; onCreateViewHolder and onBindViewHolder compare
     * against these same values.
     */
    public int VIEW_TYPE_AD = 1, VIEW_TYPE_VIDEO = 0;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> videos, String adNetwork) {
        this.activity = activity;
        this.videos = videos;
        this.adNetwork = adNetwork;

    }

    /**
     * Returns a new random count from 1000 to 10000 inclusive, since nextInt(9001) yields 0 to
     * 9000.
     */
    public String randomViews() {
        Random rand = new Random();
        String randomViews = String.valueOf(1000 + rand.nextInt(9001));
        return randomViews;
    }

    /**
     * Returns 1 to 1000 inclusive. A new value is drawn on every bind, so a row can show different
     * numbers after it is rebound.
     */
    public String randomLikes() {
        Random rand = new Random();
        String randomLikes = String.valueOf(1 + rand.nextInt(1000));
        return randomLikes;

    }

    // One ad slot follows every six videos.
    @Override
    public int getItemCount() {
        // Integer division counts only complete groups of six: 13 videos give 15 items with ads at
        // positions 6 and 13, while 5 videos give no ad.
        return videos.size() + videos.size() / 6;
    }

    // Every seventh position is an ad slot, so the video at a position is the one at position
    // less the ad slots before it.
    @Override
    public int getItemViewType(int position) {

        // Positions 6, 13, 20 and so on are ads, matching the count in getItemCount.
        if (position % 7 == 6) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_VIDEO) {

            VideoViewHolder viewHolder = (VideoViewHolder) holder;

            // Subtracts the ad slots before this position, so position 9 has one ad before it and
            // shows video 8. The value is fixed at bind time and later used for the intent extras.
            final int index = position - position / 7;
            VideoItem modal = videos.get(index);

            Glide.with(activity)
                    .load("" + modal.getThumbUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.app_icon))
                    .thumbnail(Glide
                            .with(activity)
                            .load(R.drawable.ic_loading_gif))
                    .into(viewHolder.thumbnail);

            viewHolder.nameText.setText(VideoUtils.getVideoName(modal.getVideoUrl()));
            // Likes and views are random on each bind, not read from the item.
            viewHolder.likesText.setText(randomLikes());
            viewHolder.viewsText.setText(randomViews());
            // Selecting the name view lets it scroll as a marquee when its layout enables that.
            viewHolder.nameText.setSelected(true);
            viewHolder.thumbnail.setOnClickListener(
                    new View.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onClick(View v) {

                            // When playback is refused, handleUnavailable is called and no
                            // activity starts.
                            if (!VideoUtils.canPlay(activity)) {
                                VideoUtils.handleUnavailable(activity);
                            } else {

                                // Up to 20 items starting at the clicked one, wrapping around.
                                ArrayList<VideoItem> list = new ArrayList<VideoItem>();

                                // With zero or one video the list stays empty. Otherwise it always
                                // holds 20 entries and repeats videos when there are fewer than
                                // 20: 3 videos starting at index 2 give 2, 0, 1, 2, 0 and so on.
                                if (videos.size() > 1) {
                                    // Recomputed from the holder's position at click time with the
                                    // same ad-skipping formula used for index.
                                    int startPosition = viewHolder.getAdapterPosition() - viewHolder.getAdapterPosition() / 7;

                                    for (int i = 0; i < 20; i++) {

                                        VideoItem item = videos.get(startPosition);
                                        list.add(item);
                                        startPosition++;
                                        if (startPosition == (videos.size())) {
                                            startPosition = 0;
                                        }
                                    }
                                }
                                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                // CLEAR_TOP reuses a VideoPlayerActivity already in the task by
                                // closing the activities above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The extras use index, fixed when the row was bound, while the
                                // list's start uses the position at click time.
                                intent.putExtra("videoUrl", videos.get(index).getVideoUrl());
                                intent.putExtra("thumbUrl", videos.get(index).getThumbUrl());
                                intent.putExtra("videoSize", videos.get(index).getVideoSize());
                                intent.putExtra("list", list);
                                activity.startActivity(intent);
                            }
                        }
                    }
            );
        } else if (viewType == VIEW_TYPE_AD) {

            final AdViewHolder viewHolder = (AdViewHolder) holder;
            // An ad row gets no content here; the debug log is written only when adNetwork differs
            // from the one name compared.
            if (!adNetwork.equals("Facebook")) {
                Log.d("VideoAdapter", "Called Admob...");

            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder type follows getItemViewType, which produces only these two values; any other
        // view type yields null.
        if (viewType == VIEW_TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
        } else if (viewType == VIEW_TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false));


        }
        return null;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;
        public TextView likesText;
        public TextView viewsText;
        public LinearLayout llMain;

        public VideoViewHolder(View view) {
            super(view);

            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            llMain = (LinearLayout) view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgVideoThumb);
            nameText = view.findViewById(R.id.tvVideoName);
            likesText = view.findViewById(R.id.tvLikes);
            viewsText = view.findViewById(R.id.tvViews);

            // Two columns across the screen; height is a fraction of the screen height.
            int sWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int sHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int divider = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);
            // A 1080-pixel-wide screen with a 3-pixel divider gives (1080 - 3) / 2 = 538 pixels,
            // since integer division drops the half pixel.
            int width = (sWidth - divider) / 2;
            // The screen height less the divider is divided by 2.5 and truncated, so a 1920-pixel
            // height gives 1917 / 2.5 = 766 pixels.
            int height = (int) ((double) (sHeight - divider) / 2.5);
            llMain.getLayoutParams().width = width;
            llMain.getLayoutParams().height = height;
        }

    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View view) {
            super(view);
            TextView textLabel = view.findViewById(R.id.tvLabel);
            RelativeLayout rl_ad = view.findViewById(R.id.rlAdvertisement);

        }


    }
}
