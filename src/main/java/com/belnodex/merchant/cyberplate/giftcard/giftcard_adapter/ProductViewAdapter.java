/*
 * Lists gift-card products in a RecyclerView and, when a row is tapped, fetches that product's
 * details from the server before opening Product_Datails with them. Binding fills in the name, a
 * starting-price line and the first product image, loaded through Glide. The click path shows a
 * progress dialog and sends an asynchronous request with the stored userName and password
 * preferences and the product id. Either callback then dismisses the dialog and either starts the
 * detail screen or shows a toast.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.Product_Datails;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product.GiftCardProductData;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product.Image;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details.ProductDetails;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewAdapter extends RecyclerView.Adapter<ProductViewAdapter.ViewHolder> {
    List<GiftCardProductData> products;
    PrefUtils prefs;
    /**
     * Replaced by a fresh service on every row click, so it holds only the most recently created
     * instance.
     */
    ServiceCallApi restService;

    private Context mContext;

    public ProductViewAdapter(Context mContext, List<GiftCardProductData> products) {
        this.mContext = mContext;
        this.products = products;
    }

    @Override
    public ProductViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.productviewadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewAdapter.ViewHolder holder, int position) {
        try {
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(position));
            holder.mTextViewProductTitle.setText(products.get(position).getName());
            // Builds text such as From : followed by the Rs string resource, a space and the
            // minimum custom price.
            holder.mTextViewProductStartPrice.setText("From : " + mContext.getResources().getString(R.string.Rs) + " " + products.get(position).getMinCustomPrice());
            List images = products.get(position).getImages();
            // Uses the first image only when the list exists and is non-empty; otherwise null is
            // loaded, and Glide shows the gift-card icon set as its error image.
            Object image = (images != null && !images.isEmpty()) ? images.get(0) : null;
            Glide.with(mContext).load(image != null ? ((Image) image).getImage() : null)
                    .placeholder(R.drawable.icon_gift_card)
                    .error(R.drawable.icon_gift_card)
                    .into(holder.mProductImage);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProductImage;
        private CustomBoldlFontTextView mTextViewProductTitle;
        private CustomNormalFontTextView mTextViewProductStartPrice;

        /**
         * Views are looked up directly by id, so the casts fail if the productviewadapter layout
         * uses other view types for these ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mProductImage = (ImageView) itemView.findViewById(R.id.productImage);
            mTextViewProductTitle = (CustomBoldlFontTextView) itemView.findViewById(R.id.textViewProductTitle);
            mTextViewProductStartPrice = (CustomNormalFontTextView) itemView.findViewById(R.id.textViewProductStartPrice);
        }
    }

    private class ItemVIewRowClickListener implements View.OnClickListener {
        int pos;

        public ItemVIewRowClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
            progressDialog.show();
            restService = ApiServiceGenerator.createService(ServiceCallApi.class);
            // products.get(pos) is read when the row is clicked. enqueue runs the request in the
            // background, and Retrofit delivers the callbacks on the main thread on Android, which
            // the dialog and toast calls below need.
            restService.giftProductDetails(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), products.get(pos).getId()).enqueue(new Callback<ProductDetails>() {
                @Override
                public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                    // The dialog is dismissed before any branching, so it closes on every
                    // response, whether successful or not.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null && response.body().getData() != null) {
                        // Only an exact Success status opens the details; any other status shows
                        // the server's remarks.
                        if (response.body().getStatus().equals("Success")) {
                            Intent intent = new Intent(mContext, Product_Datails.class);
                            intent.putExtra("product", response.body().getData());
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, response.body().getRemarks(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // With no body the HTTP message is shown; with a body but no data, the
                        // body's remarks are shown.
                        Toast.makeText(mContext, response.body() != null ? response.body().getRemarks() : response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ProductDetails> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Network or conversion failures show a fixed message instead of server text.
                    Toast.makeText(mContext, "Unable to load product details", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

}
