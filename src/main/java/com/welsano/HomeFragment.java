/*
 * Rows are built from CallCatalog.calls in catalog order, so a row's position is also the index of
 * its call in that list. The host activity, taken as the listener in onAttach, is what receives
 * each tap; onAttach therefore runs before any row can be tapped.
 */
package com.welsano;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welsano.calls.CallCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the calls of CallCatalog, each with its icon and name. A tap hands the call to the
 * activity through OnFragmentInteractionListener.
 */
public class HomeFragment extends Fragment {

    /**
     * Any activity that hosts this fragment must implement this, or the cast in onAttach throws a
     * ClassCastException.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(CallCatalog.Call call);
    }

    private OnFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root of fragment_home to be a ListView.
        ListView list = (ListView) inflater.inflate(R.layout.fragment_home, container, false);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CallCatalog.Call call : CallCatalog.calls) {
            Map<String, Object> row = new HashMap<>();
            // These keys must match the from array given to SimpleAdapter; iconResId is an int
            // resource id, which SimpleAdapter sets on the ImageView as an image resource.
            row.put("icon", call.iconResId);
            row.put("name", call.name);
            rows.add(row);
        }
        list.setAdapter(new SimpleAdapter(getContext(), rows, R.layout.item_call,
                new String[]{"icon", "name"}, new int[]{R.id.icon, R.id.name}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to the catalog index, so tapping row 4 hands over
                // CallCatalog.calls.get(4).
                listener.onFragmentInteraction(CallCatalog.calls.get(position));
            }
        });
        return list;
    }
}
