/*
 * Fills its place with the fragment_camera layout and keeps no state of its own.
 */
package com.welsano;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A plain screen that the drawer's Camera item puts into flContent.
 */
public class CameraFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves adding the view to the fragment manager; attaching it here as well would
        // give the view two parents.
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }
}
