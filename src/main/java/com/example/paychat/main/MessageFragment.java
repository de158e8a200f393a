/*
 * Keeps two lists that its adapters hold by reference, so every reload clears and refills the same
 * list object and then notifies the adapter. Conversations are reloaded from the IM SDK on resume
 * and each time the hidden tab is shown again. The address book is fetched from the server each
 * time its tab is picked. Unread data may arrive before or after the views exist: setUnReadMsg
 * stores it, and showUnReadMsg draws it only once both the views and the data are there.
 */
package com.example.paychat.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.AddressBookAdapter;
import com.example.paychat.adapter.Message_Adapter;
import com.example.paychat.bean.AddressBook;
import com.example.paychat.bean.BlackListBean;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.util.IMUtil;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Messages tab of MainActivity: a notices row with the unread count MainActivity hands over, and
 * the IM conversation list, reloaded whenever the tab shows; its second tab is the address book,
 * the users I follow grouped under the first letter of their names.
 */
public class MessageFragment extends LazyLoadBaseFragment {

    private TextView tvNoticeCount;
    private TextView tvNoticeContent;
    private Message_Adapter adapter;
    /**
     * Final and shared with the adapter, and changed only in place by loadConversations.
     */
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private UnReadMsg unReadMsg;
    private RecyclerView rvConversations;
    private RecyclerView rvAddressBook;
    private TextView tvTabConversations;
    private TextView tvTabAddressBook;
    private AddressBookAdapter addressBookAdapter;
    private final List<AddressBook> addressBook = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        tvNoticeCount = view.findViewById(R.id.tv_notice_count);
        tvNoticeContent = view.findViewById(R.id.tv_notice_content);
        view.findViewById(R.id.ll_notice).setOnClickListener(v -> startActivity(new Intent(getActivity(), NoticeActivity.class)));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Message_Adapter(R.layout.item_message, conversations);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The position indexes the same list the adapter shows, so it matches the tapped row.
            V2TIMConversation conversation = conversations.get(position);
            IMUtil.startChatWithUser(conversation.getUserID(), conversation.getShowName());
        });
        recyclerView.setAdapter(adapter);
        // Draws any unread data that arrived before the views existed.
        showUnReadMsg();

        rvConversations = recyclerView;
        rvAddressBook = view.findViewById(R.id.rv_address_book);
        rvAddressBook.setLayoutManager(new LinearLayoutManager(getActivity()));
        addressBookAdapter = new AddressBookAdapter(getActivity(), addressBook);
        rvAddressBook.setAdapter(addressBookAdapter);
        tvTabConversations = view.findViewById(R.id.tv_tab_conversations);
        tvTabAddressBook = view.findViewById(R.id.tv_tab_address_book);
        tvTabConversations.setOnClickListener(v -> showAddressBook(false));
        tvTabAddressBook.setOnClickListener(v -> showAddressBook(true));
    }

    private void showAddressBook(boolean show) {
        // Only one list is visible at a time, and the picked tab's label gets the selected color.
        rvConversations.setVisibility(show ? View.GONE : View.VISIBLE);
        rvAddressBook.setVisibility(show ? View.VISIBLE : View.GONE);
        tvTabConversations.setTextColor(getResources().getColor(show ? R.color.index_tab_unselect_text_color : R.color.index_tab_selected_text_color));
        tvTabAddressBook.setTextColor(getResources().getColor(show ? R.color.index_tab_selected_text_color : R.color.index_tab_unselect_text_color));
        if (show) {
            // Picking the address book tab fetches it again every time; switching back does not
            // reload the conversations.
            loadAddressBook();
        }
    }

    /** The users I follow (relation type "1"), sorted by index word; the first of each word heads its group. */
    private void loadAddressBook() {
        BaseApplication.retrofit.create(Service.class).getRelationList(Utils.getUserId(getActivity()), "1", 1, 100)
                .enqueue(new Callback<BlackListBean>() {
                    @Override
                    public void onResponse(Call<BlackListBean> call, Response<BlackListBean> response) {
                        // A null body or a non-zero code keeps the list as it was and only shows a
                        // failure toast.
                        if (response.body() == null || response.body().getCode() != 0) {
                            Utils.requestFailToast(getActivity());
                            return;
                        }
                        addressBook.clear();
                        for (BlackListBean.DataBean user : response.body().getData()) {
                            AddressBook entry = new AddressBook();
                            entry.setWord(firstWord(user.getNick_name()));
                            entry.setAddressBook(user);
                            addressBook.add(entry);
                        }
                        // Sorting by the word string puts "#" before "A", because '#' comes before
                        // 'A'; the sort is stable, so users with the same letter keep the server's
                        // order.
                        Collections.sort(addressBook, Comparator.comparing(AddressBook::getWord));
                        // Marks group heads: words [B, #, A, B] sort to [#, A, B, B] and get the
                        // first flags [true, true, true, false].
                        for (int i = 0; i < addressBook.size(); i++) {
                            addressBook.get(i).setFirst(i == 0 || !addressBook.get(i).getWord().equals(addressBook.get(i - 1).getWord()));
                        }
                        addressBookAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BlackListBean> call, Throwable t) {
                        Utils.requestFailToast(getActivity());
                    }
                });
    }

    /** The first letter of the name; for a Chinese character, that of its pinyin; "#" for anything else. */
    private static String firstWord(String name) {
        // A null or empty name falls in the "#" group.
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        // pinyin4j returns null for a non-Chinese character; for a character with several readings
        // only the first counts, so a reading such as "li3" gives 'l'.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        // After upper-casing, only A to Z pass: "alice" gives "A", while a leading digit or an
        // accented letter such as 'é' gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is still resumed under MainActivity's hide and show switching, so it
        // reloads only when it is visible, and onHiddenChanged covers its return.
        if (!isHidden()) {
            loadConversations();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadConversations();
        }
    }

    private void loadConversations() {
        // Starts from sequence 0 and asks for 100 conversations, so only that first page is shown.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // The list is refilled in place, so the adapter, which holds this same object,
                // sees the new rows.
                conversations.clear();
                conversations.addAll(result.getConversationList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void setUnReadMsg(UnReadMsg unReadMsg) {
        this.unReadMsg = unReadMsg;
        showUnReadMsg();
    }

    private void showUnReadMsg() {
        // Either part may be missing: the views before initView has run, the data before
        // MainActivity's first answer.
        if (tvNoticeCount == null || unReadMsg == null) {
            return;
        }
        tvNoticeCount.setText(String.valueOf(unReadMsg.getUnMsgCount()));
        tvNoticeCount.setVisibility(unReadMsg.getUnMsgCount() > 0 ? View.VISIBLE : View.GONE);
        // A null or empty first content shows an empty line.
        tvNoticeContent.setText(TextUtils.isEmpty(unReadMsg.getFirstContent()) ? "" : unReadMsg.getFirstContent());
    }
}
