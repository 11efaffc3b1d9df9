package com.quabemex.app.quabemex.Utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quabemex.app.quabemex.Adapter.CartItemPopupAdaoter;
import com.quabemex.app.quabemex.R;

/**
 * Rebuilds the cart list an activity shows (its R.id.recyclerview) from the stored selections,
 * after an item has been deleted.
 */
public class UpdatecartItem {

    public static void updateCart(Context context, Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        CartItemPopupAdaoter adapter = new CartItemPopupAdaoter(context, CartItemAddToList.cartSummaryModelList(context), activity);
        // The new rows report deletions to the same screen as the old ones did.
        adapter.setInterface((CartItemPopupAdaoter.OnItemdeleteListner) activity);
        recyclerView.setAdapter(adapter);
    }
}
