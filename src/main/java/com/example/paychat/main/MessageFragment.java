package com.example.paychat.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.Message_Adapter;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.util.IMUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages tab of MainActivity: a notices row with the unread count MainActivity hands over, and
 * the IM conversation list, reloaded whenever the tab shows.
 */
public class MessageFragment extends LazyLoadBaseFragment {

    private TextView tvNoticeCount;
    private TextView tvNoticeContent;
    private Message_Adapter adapter;
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private UnReadMsg unReadMsg;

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
            V2TIMConversation conversation = conversations.get(position);
            IMUtil.startChatWithUser(conversation.getUserID(), conversation.getShowName());
        });
        recyclerView.setAdapter(adapter);
        showUnReadMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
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
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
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
        if (tvNoticeCount == null || unReadMsg == null) {
            return;
        }
        tvNoticeCount.setText(String.valueOf(unReadMsg.getUnMsgCount()));
        tvNoticeCount.setVisibility(unReadMsg.getUnMsgCount() > 0 ? View.VISIBLE : View.GONE);
        tvNoticeContent.setText(TextUtils.isEmpty(unReadMsg.getFirstContent()) ? "" : unReadMsg.getFirstContent());
    }
}
