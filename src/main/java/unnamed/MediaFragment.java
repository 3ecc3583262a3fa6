package unnamed;

import androidx.fragment.app.Fragment;

/** A pager page that can play and pause its media. */
public abstract class MediaFragment extends Fragment {
    public abstract void play();

    public abstract void pause();
}
