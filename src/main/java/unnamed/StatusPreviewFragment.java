package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import java.io.File;

/** A full-screen pager page: an image shown by Glide, or a video in a VideoView. */
public class StatusPreviewFragment extends MediaFragment {
    public StatusItem item;
    public VideoView videoView;

    public static StatusPreviewFragment newInstance(StatusItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        StatusPreviewFragment fragment = new StatusPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_preview, container, false);
        item = (StatusItem) getArguments().getSerializable("item");
        ImageView imageView = view.findViewById(R.id.imgPreview);
        videoView = view.findViewById(R.id.videoPreview);
        if (item.type == 2) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.fromFile(new File(item.path)));
        } else {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(new File(item.path)).into(imageView);
        }
        return view;
    }

    @Override
    public void play() {
        if (videoView != null && item.type == 2) {
            videoView.start();
        }
    }

    @Override
    public void pause() {
        if (videoView != null && item.type == 2) {
            videoView.pause();
        }
    }
}
