/*
 * Fragment that holds two ImageWorkers: a general one tied to the activity and one for thumbnails.
 * It builds them when created and pauses their work while the fragment is paused.
 */
package com.garsadex.pocket.uin.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.bitmapfun.ImageWorkerBuilder;
import com.garsadex.pocket.common.ImageConfig;

public class ImageCacheFragment extends com.garsadex.pocket.base.BaseFragment {
    protected ImageWorker thumbnailWorker;
    protected ImageWorker imageWorker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageWorkers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds them again only if either one is missing once the activity is created.
        if (thumbnailWorker == null || imageWorker == null) {
            initImageWorkers();
        }

    }

    /**
     * Replaces both workers on each call, and the PNG setting from ImageConfig applies to both.
     */
    public void initImageWorkers() {
        ImageWorkerBuilder builder = new ImageWorkerBuilder(getActivity());
        builder.setActivity(getActivity());
        imageWorker = builder.build();

        thumbnailWorker = new ImageWorkerBuilder(getActivity()).build();

        if (ImageConfig.usePng()) {
            imageWorker.setCompressFormat(Bitmap.CompressFormat.PNG);
            thumbnailWorker.setCompressFormat(Bitmap.CompressFormat.PNG);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreate having built the workers, which the fragment lifecycle runs before
        // onResume.
        thumbnailWorker.setPauseWork(false);
        imageWorker.setPauseWork(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume sets this back to false.
        thumbnailWorker.setPauseWork(true);
        imageWorker.setPauseWork(true);
    }
}
