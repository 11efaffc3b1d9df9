package com.quabemex.app.quabemex.Adapter.DoorStepAdapter;

import android.content.Context;

import com.quabemex.app.quabemex.Adapter.PackageTabFragmentInnerAdapter;
import com.quabemex.app.quabemex.Model.PackageTabModelList.Job;

import java.util.List;

/**
 * The jobs of a door-step package, side by side, shown as a service package's are.
 */
public class DoorStepInnerAdapter extends PackageTabFragmentInnerAdapter {

    public DoorStepInnerAdapter(Context context, List<Job> list) {
        super(context, list);
    }
}
