/* Stand-in for TUIKit 5.1 (not served here): the chat's message list, a RecyclerView. Row 0 is TUIKit's (here empty)
   loading header, so message i sits at adapter position i + 1 and item callbacks report adapter positions. A row
   shows the avatar and a bubble on the sender's side; a custom message's bubble is drawn by the
   IOnCustomMessageDrawListener, a text message (or a custom one nothing was drawn for) shows its text. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private IOnCustomMessageDrawListener mCustomDrawListener;
    private OnItemClickListener mItemClickListener;
    private Drawable mLeftBubble;
    private Drawable mRightBubble;
    private int mAvatarRadius;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    /** Appends a message and scrolls to it. */
    public void addMessage(MessageInfo info) {
        mMessages.add(info);
        mAdapter.notifyItemInserted(mMessages.size());
        scrollToPosition(mMessages.size());
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
        mAdapter.notifyDataSetChanged();
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
        mAdapter.notifyDataSetChanged();
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mCustomDrawListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Menu for message index (not adapter position): copy (text messages) and delete from the list. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (index < 0 || index >= mMessages.size()) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        final V2TIMMessage msg = messageInfo.getTimMessage();
        final boolean text = msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        // The menu offers only copy and delete, while TUIKit's menu also lets the sender revoke
        // their own recent messages.
        if (text) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 0, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getTextElem().getText()));
            } else if (mMessages.remove(messageInfo)) {
                mAdapter.notifyItemRemoved(index + 1);
            }
            return true;
        });
        menu.show();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mMessages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder(header) {
                };
            }
            return new MessageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).bind(mMessages.get(position - 1));
            }
        }
    }

    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout mRow;
        private final ImageView mAvatar;
        private final FrameLayout mContent;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            mRow = (LinearLayout) itemView;
            mRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mRow.setPadding(dp(8), dp(8), dp(8), dp(8));
            mAvatar = new ImageView(context);
            mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mAvatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
            mAvatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mAvatarRadius);
                }
            });
            mAvatar.setClipToOutline(true);
            mContent = new FrameLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(8);
            mContent.setLayoutParams(lp);
        }

        @Override
        public void addMessageContentView(View view) {
            mContent.addView(view);
        }

        /**
         * Rows carry no time line and no sender name above the bubble, while TUIKit's rows can
         * show both.
         */
        void bind(final MessageInfo info) {
            boolean self = info.isSelf();
            mRow.removeAllViews();
            mRow.setGravity(self ? Gravity.END : Gravity.START);
            if (self) {
                mRow.addView(mContent);
                mRow.addView(mAvatar);
            } else {
                mRow.addView(mAvatar);
                mRow.addView(mContent);
            }
            mAvatar.invalidateOutline();

            V2TIMMessage msg = info.getTimMessage();
            String faceUrl = msg == null ? null : msg.getFaceUrl();
            // A plain gray square is shown for a missing avatar, where TUIKit uses its default
            // head image.
            Drawable placeholder = new ColorDrawable(Color.LTGRAY);
            if (TextUtils.isEmpty(faceUrl)) {
                Glide.with(mAvatar).clear(mAvatar);
                mAvatar.setImageDrawable(placeholder);
            } else {
                Glide.with(mAvatar).load(faceUrl).placeholder(placeholder).into(mAvatar);
            }

            Drawable bubble = self ? mRightBubble : mLeftBubble;
            Drawable.ConstantState state = bubble == null ? null : bubble.getConstantState();
            mContent.setBackground(state != null ? state.newDrawable() : bubble);
            mContent.removeAllViews();
            if (msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && mCustomDrawListener != null) {
                mCustomDrawListener.onDraw(this, info);
            }
            // Image, sound, video and file messages, which TUIKit draws with holders of their own,
            // show here only as text, taken from getExtra() when the message is not a text
            // message.
            if (mContent.getChildCount() == 0) {
                TextView text = new TextView(mContent.getContext());
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                FaceManager.handlerEmojiText(text, msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                        ? msg.getTextElem().getText() : info.getExtra() == null ? "" : info.getExtra().toString(), false);
                mContent.addView(text);
            }

            mAvatar.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onUserIconClick(v, getAdapterPosition(), info);
                }
            });
            mContent.setOnLongClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                }
                return true;
            });
        }
    }
}
