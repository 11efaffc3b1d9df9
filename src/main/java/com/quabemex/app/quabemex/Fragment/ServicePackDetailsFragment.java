/*
 * Shows the job list and description held by the hosting DetailsActivity in a vertical list. Both
 * are read once, when the view is created, and passed to the adapter. The fragment only works
 * inside DetailsActivity: under any other activity the casts throw ClassCastException.
 */
package com.quabemex.app.quabemex.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabemex.app.quabemex.Adapter.ServicePackDetailsAdapter;
import com.quabemex.app.quabemex.DetailsActivity;
import com.quabemex.app.quabemex.R;

public class ServicePackDetailsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.general_recyclerview_layout, container, false);
        RecyclerView recyclerView = rootview.findViewById(R.id.recyclerview);
        // jobList and desc must already be set on the activity by the time this fragment's view is
        // created.
        ServicePackDetailsAdapter adapter = new ServicePackDetailsAdapter(getActivity(),
                ((DetailsActivity) getActivity()).jobList,((DetailsActivity) getActivity()).desc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return rootview;

    }


}
