/*
 * Shows the cart's items in a list together with a total price and an item count, and lets the
 * user move on to checkout. The starting total comes from the launching intent's price extra and
 * the count from Utils. The adapter reports each deletion through onItemDelete, which lowers both
 * displayed values. The forward arrow opens CartSummary only when a remember digest is stored;
 * otherwise it shows the login popup.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Adapter.CartItemPopupAdaoter;
import com.quabemex.app.quabemex.Utils.CartItemAddToList;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

public class MyCartActivity extends AppCompatActivity implements CartItemPopupAdaoter.OnItemdeleteListner, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView totalPrice;
    private TextView cartItem;
    private ImageView forwardAerrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        getSupportActionBar().setTitle("My Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerview);
        totalPrice = findViewById(R.id.bottomtotalAmountTv);
        cartItem = findViewById(R.id.totalItemTv);
        forwardAerrow = findViewById(R.id.goForwardArrow);

        totalPrice.setText(getIntent().getStringExtra("price"));
        cartItem.setText(Utils.getCartItem(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

       CartItemPopupAdaoter adaoter = new CartItemPopupAdaoter(MyCartActivity.this,
              CartItemAddToList.cartSummaryModelList(MyCartActivity.this),this);
        recyclerView.setAdapter(adaoter);

        // Registers this activity to receive onItemDelete when the adapter removes an item.
        adaoter.setInterface(this);

        forwardAerrow.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the text in the two TextViews as the running state. For example, a total of "250.0"
     * minus a price of "50" gives "200.0", and a count of "3" becomes "2". Text that is not
     * numeric, such as a missing price extra shown as empty text, throws NumberFormatException.
     */
    @Override
    public void onItemDelete(String price) {
        double totalpriceD = Double.parseDouble(totalPrice.getText().toString());
        double deletePrice = Double.parseDouble(price);
        totalpriceD =totalpriceD - deletePrice;
        totalPrice.setText(String.valueOf(totalpriceD));

        int item = Integer.parseInt(cartItem.getText().toString());
        item = item - 1;
        cartItem.setText(String.valueOf(item));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goForwardArrow:

                // An empty remember digest is treated as not logged in.
                if(!UserCreadentials.getRememberDigest(this).isEmpty()){
                    startActivity(new Intent(this,CartSummary.class));
                    // finish removes the cart from the back stack, so going back from CartSummary
                    // does not return here.
                    finish();
                }else{

                    Utils.showIsUserLoginPopup(this);
                }
                break;
        }
    }
}
