/*
 * Shows address-book contacts in a RecyclerView, one row per AddressBook. Each row shows a letter
 * header, an avatar, a nickname and a sex-and-age badge. Tapping a row opens a chat with that
 * contact through IMUtil. The list given to the constructor is stored as the same reference, so
 * the item count and the rows follow that list. Rows are inflated from one layout, and ButterKnife
 * finds their views in ViewHolder.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.AddressBook;
import com.example.paychat.util.IMUtil;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<AddressBook> data;
    private Context context;

    public AddressBookAdapter(Context context, List<AddressBook> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each AddressBook wraps the contact data, read through getAddressBook(), together with a
        // header letter and an isFirst flag.
        AddressBook addressBook = data.get(position);

        holder.tvFirstWord.setText(addressBook.getWord());
        // The letter header shows only on rows whose isFirst() is true. Other rows use GONE, so
        // the header takes no space.
        holder.tvFirstWord.setVisibility(addressBook.isFirst() ? View.VISIBLE : View.GONE);

        holder.tvName.setText(addressBook.getAddressBook().getNick_name());

        // Only sex 1 gets the ♂ mark and the boy background; every other value gets ♀. For
        // example, sex 1 with age 25 shows "♂25".
        if (addressBook.getAddressBook().getSex() == 1) {
            holder.tvAge.setText("♂" + addressBook.getAddressBook().getAge());
            holder.tvAge.setBackgroundResource(R.drawable.shape_sex_boy);
        } else {
            holder.tvAge.setText("♀" + addressBook.getAddressBook().getAge());
            holder.tvAge.setBackgroundResource(R.drawable.shape_sex_gril);
        }

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a click always uses this row's contact.
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open chat

                IMUtil.startChatWithUser(addressBook.getAddressBook().getCustomer_id(), addressBook.getAddressBook().getNick_name());
            }
        });

        // The same image is used as the placeholder while loading and as the image shown when
        // loading fails.
        Glide.with(context)
                .load(addressBook.getAddressBook().getPhoto())
                .placeholder(R.mipmap.occupation_map)
                .error(R.mipmap.occupation_map)
                .into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class whose annotated fields ButterKnife fills in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_first_word)
        TextView tvFirstWord;
        @BindView(R.id.iv_avatar)
        CustomRoundAngleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
